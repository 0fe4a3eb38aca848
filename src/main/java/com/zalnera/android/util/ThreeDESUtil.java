package com.zalnera.android.util;

import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Triple DES (ECB, PKCS5 padding, Base64 text) of the account requests. The sender picks one of ten
 * keys by index (1..10) and sends the index with the text ("index=01".."10"); each key is the
 * placeholder key with its index, filled to 24 bytes.
 */
public class ThreeDESUtil {
	private static final String KEY = "DES_KEY_PLACEHOLDER";
	public static final int KEY_COUNT = 10;

	private static final Random random = new Random();

	public static int getRandomIndex() {
		return random.nextInt(KEY_COUNT) + 1;
	}

	static byte[] key(int index) {
		StringBuilder sb = new StringBuilder(KEY).append('_').append(index);
		while (sb.length() < 24) {
			sb.append('0');
		}
		try {
			return sb.substring(0, 24).getBytes("UTF-8");
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	private static byte[] run(int mode, byte[] data, int index) throws Exception {
		Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(key(index), "DESede"));
		return cipher.doFinal(data);
	}

	public static String encrypt(String text, int index) {
		try {
			return new String(Base64.encode(run(Cipher.ENCRYPT_MODE, text.getBytes("UTF-8"), index)));
		} catch (Exception e) {
			throw new IllegalStateException("3DES encrypt", e);
		}
	}

	public static String Encode(String text, int index) {
		return encrypt(text, index);
	}

	/** The text of encrypt's output, or null when it is not one. */
	public static String decrypt(String text, int index) {
		try {
			return new String(run(Cipher.DECRYPT_MODE, Base64.decode(text), index), "UTF-8");
		} catch (Exception e) {
			return null;
		}
	}
}
