package com.zalnera.androidphone.utils;

/**
 * The ways a VIP price can be paid, each with the payment channel it goes through.
 */
public enum PayType {
	ALIPAY(PayChannel.ALIPAY), UPPAY(PayChannel.UPPAY), WEXIN(PayChannel.WEXIN);

	final PayChannel channel;

	private PayType(PayChannel channel) {
		this.channel = channel;
	}
}
