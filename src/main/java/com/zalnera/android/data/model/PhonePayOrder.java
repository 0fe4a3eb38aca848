package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * An order paid by phone (mobile carrier): its code, message and order id.
 */
public class PhonePayOrder implements Serializable {

	private static final long serialVersionUID = 1L;

	public String code;
	public String message;
	public String orderId;

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public String getOrderId() {
		return orderId;
	}
}
