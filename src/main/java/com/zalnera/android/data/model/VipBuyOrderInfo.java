package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * The order of a VIP purchase.
 */
public class VipBuyOrderInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	public String errorCode;
	public String message;
	public String orderId;
	public String unicomOrderId;

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setUnicomOrderId(String unicomOrderId) {
		this.unicomOrderId = unicomOrderId;
	}
}
