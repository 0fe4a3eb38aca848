package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * The request that ends a subscription.
 */
public class UnsubscribeRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	public String action;
	public String clientId;
	public String platform;
	public String tag;
	public String time;
}
