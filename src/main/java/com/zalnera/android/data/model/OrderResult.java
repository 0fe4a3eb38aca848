package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * The answer to an order (creation, verification code).
 */
public class OrderResult implements Serializable {

	private static final long serialVersionUID = 1L;

	public String errorCode;
	public String message;
	public String orderId;
	public String verifyKey;

	/** The answer's code: its errorCode. */
	public String getCode() {
		return errorCode;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	/** The pay session of a phone-pay order: the second part of the answer's message (verifyKey). */
	public String getSessionId() {
		return verifyKey;
	}

	public void setVerifyKey(String verifyKey) {
		this.verifyKey = verifyKey;
	}
}
