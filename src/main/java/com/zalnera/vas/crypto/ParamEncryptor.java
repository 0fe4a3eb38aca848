package com.zalnera.vas.crypto;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Hides a request's parameters: "k1=v1&k2=v2..." is encoded with the type's key (each UTF-8 byte plus the key
 * character at its index modulo the key length, then Base64) and sent as the one parameter named by names[0].
 */
public class ParamEncryptor {
	private final EncryptType type;

	public ParamEncryptor(EncryptType type) {
		this.type = type;
	}

	/**
	 * @param baseUrl the address the query is appended to after a '?', or null for the query alone
	 * @param params the parameters to hide, in order
	 * @param names names[0] is the name of the parameter that carries the encoded text
	 */
	public String encrypt(String baseUrl, Map.Entry<String, String>[] params, Object[] names)
			throws UnsupportedEncodingException {
		StringBuilder plain = new StringBuilder();
		for (Map.Entry<String, String> p : params) {
			if (plain.length() > 0) {
				plain.append('&');
			}
			plain.append(p.getKey()).append('=').append(p.getValue() == null ? "" : p.getValue());
		}
		String query = names[0] + "=" + URLEncoder.encode(encode(plain.toString()), "UTF-8");
		return baseUrl == null ? query : baseUrl + "?" + query;
	}

	String encode(String plain) throws UnsupportedEncodingException {
		byte[] bytes = plain.getBytes("UTF-8");
		String key = type.key;
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) (bytes[i] + (byte) key.charAt(i % key.length()));
		}
		return Base64.encodeToString(bytes, Base64.NO_WRAP);
	}
}
