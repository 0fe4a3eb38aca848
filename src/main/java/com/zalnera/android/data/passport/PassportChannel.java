package com.zalnera.android.data.passport;

/**
 * The outside accounts the passport links to an account, by the value its requests send.
 */
public enum PassportChannel {
	ALIPAY("alipay");

	private final String value;

	PassportChannel(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
