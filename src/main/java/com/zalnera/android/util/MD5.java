package com.zalnera.android.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** MD5 digests as 32 lower-case hex digits (of the UTF-8 bytes of a text, or of a file). */
public class MD5 {

	private static MessageDigest digest() {
		try {
			return MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String hex(byte[] bytes) {
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
		}
		return sb.toString();
	}

	public static String MD5_32(String text) {
		if (text == null) {
			return null;
		}
		try {
			return hex(digest().digest(text.getBytes("UTF-8")));
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public static String encode(String text) {
		return MD5_32(text);
	}

	public static String getMD5(String text) {
		return MD5_32(text);
	}

	public static String hash(String text) {
		return MD5_32(text);
	}

	/** The file's digest, or null when it cannot be read. */
	public static String getFileMd5(File file) {
		try {
			MessageDigest md = digest();
			InputStream in = new FileInputStream(file);
			try {
				byte[] buf = new byte[8192];
				int n;
				while ((n = in.read(buf)) != -1) {
					md.update(buf, 0, n);
				}
			} finally {
				in.close();
			}
			return hex(md.digest());
		} catch (IOException e) {
			LogUtils.error("md5 of " + file, e);
			return null;
		}
	}
}
