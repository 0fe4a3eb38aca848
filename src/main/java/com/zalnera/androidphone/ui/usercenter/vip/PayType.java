package com.zalnera.androidphone.ui.usercenter.vip;

/**
 * 支付类型
 */
enum PayType {
	ALIPAY(1), //支付宝支付
	UPPAY(2), //银联支付
	PHONEPAY(3),//手机支付
	WEXIN(4);//微信支付
	
	/**
	 * Holds 1 to 4 for the four types.
	 */
	private int code;
	
	private PayType(int code) {
		this.code = code;
	}
}
