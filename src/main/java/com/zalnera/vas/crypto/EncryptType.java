package com.zalnera.vas.crypto;

/**
 * The encodings that ParamEncryptor knows, each with its key (the key is a placeholder: the servers use the same).
 */
public enum EncryptType {
	ZalneraVAS("VAS_PARAM_KEY_PLACEHOLDER");

	final String key;

	EncryptType(String key) {
		this.key = key;
	}
}
