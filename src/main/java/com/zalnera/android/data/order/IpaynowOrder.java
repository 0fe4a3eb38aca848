package com.zalnera.android.data.order;

import java.io.Serializable;

/**
 * An order as the aggregated payment plugin takes it: the merchant order fields and their signature.
 */
public class IpaynowOrder implements Serializable {
	private static final long serialVersionUID = 1L;

	private String appId;
	private String mhtOrderName;
	private String mhtOrderNo;
	private String mhtOrderType;
	private String mhtCurrencyType;
	private String mhtOrderAmt;
	private String mhtOrderDetail;
	private String mhtOrderStartTime;
	private String notifyUrl;
	private String mhtCharset;
	private String payChannelType;
	private String signInfo;

	public String getAppId() {
		return appId;
	}

	public String getMhtOrderName() {
		return mhtOrderName;
	}

	public String getMhtOrderNo() {
		return mhtOrderNo;
	}

	public String getMhtOrderType() {
		return mhtOrderType;
	}

	public String getMhtCurrencyType() {
		return mhtCurrencyType;
	}

	public String getMhtOrderAmt() {
		return mhtOrderAmt;
	}

	public String getMhtOrderDetail() {
		return mhtOrderDetail;
	}

	public String getMhtOrderStartTime() {
		return mhtOrderStartTime;
	}

	public String getNotifyUrl() {
		return notifyUrl;
	}

	public String getMhtCharset() {
		return mhtCharset;
	}

	public String getPayChannelType() {
		return payChannelType;
	}

	public String getSignInfo() {
		return signInfo;
	}
}
