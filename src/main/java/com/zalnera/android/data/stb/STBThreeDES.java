/*
 * Encrypts a string with Triple DES in ECB mode with PKCS5 padding and returns the ciphertext as
 * uppercase hex. The key string is right-padded with '0' to 24 characters, and its default-charset
 * bytes form the DESede key.
 */
package com.zalnera.android.data.stb;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

public class STBThreeDES {


	private String padRight(String src, int len, String padOne) {
			if (src != null && src.length() < len) {
				for (int i = len - src.length(); i > 0; i--)
					src = new StringBuilder(String.valueOf(src)).append(padOne)
							.toString();
			}

			return src;
		}

		private SecretKey createKey(String key) throws Exception {
			// A short key gets '0' characters appended, so "abc" is followed by 21 zeros. Longer
			// keys pass through unchanged, and DESedeKeySpec uses only their first 24 bytes.
			key = padRight(key, 24, "0");
			DESedeKeySpec keySpec = new DESedeKeySpec(key.getBytes());
			
			SecretKeyFactory keyFactory = SecretKeyFactory
					.getInstance("DESede");
			return keyFactory.generateSecret(keySpec);
		}

		private String padLeft(String src, int len, String padChar) {
			if (src != null && src.length() < len) {
				for (int i = len - src.length(); i > 0; i--)
					src = new StringBuilder(String.valueOf(padChar)).append(src)
							.toString();
			}

			return src;
		}

		public String encrypt(String data, String key) throws Exception {
			Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
			// Mode 1 is Cipher.ENCRYPT_MODE.
			cipher.init(1, createKey(key));
			return toHex(cipher.doFinal(data.getBytes()));
		}

		public String toHex(byte input[]) {
			StringBuffer output = new StringBuffer();
			for (int i = 0; i < input.length; i++)
				output.append(padLeft(Integer.toHexString(input[i] & 0xff), 2, "0"));

			return output.toString().toUpperCase();
		}
}
