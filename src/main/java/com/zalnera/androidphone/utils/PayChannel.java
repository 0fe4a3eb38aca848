/*
 * Payment channels, each fixed to the numeric code 1, 2 or 3 that getCode returns.
 */
package com.zalnera.androidphone.utils;

public enum PayChannel {

	ALIPAY(1), UPPAY(2) ,WEXIN(3);

	private int code = 1;

	private PayChannel(int code) {
		this.code = code;
	}

	public int getCode() {
		return this.code;
	}
}
