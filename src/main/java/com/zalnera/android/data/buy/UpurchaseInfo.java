/*
 * Serializable holder for a payment request and its reply. It carries merchant data, service and
 * provider fields, signature fields, a callback address, subject, fee, order id and a tn value,
 * plus an error code, message and prompt. Private fields are reached through plain getters and
 * setters with no checks. errcode, msg and prompt are public as well.
 */
package com.zalnera.android.data.buy;

import java.io.Serializable;

public class UpurchaseInfo implements Serializable {
	/**
	 * These three are public fields, so they can be assigned directly as well as through their
	 * setters.
	 */
	public String errcode;
	public String msg;
	public String prompt;
	private String merchantId; //商户号码
	private String merchantName; //商户名称
	private String merchantCountry; //商户国家
	private String serviceInfo;
	private String body;
	private String sysProvide;
	private String spId;
	/**
	 * sign and signType are stored as given; nothing here computes or checks them.
	 */
	private String sign;
	private String signType;
	private String securityChipType;
	private String notifyUrl;
	private String subject;
	private String totalFee;
	/**
	 * orderID and tn start as empty strings while every other String starts as null. Callers
	 * checking these two should test for emptiness, not null.
	 */
	private String orderID = "";
	private String tn = "";
	public String getBody() {
		return body;
	}

	public String getErrcode() {
		return errcode;
	}

	public String getMerchantCountry() {
		return merchantCountry;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public String getMerchantName() {
		return merchantName;
	}

	public String getMsg() {
		return msg;
	}

	public String getNotifyUrl() {
		return notifyUrl;
	}

	public String getOrderID() {
		return orderID;
	}

	public String getPrompt() {
		return prompt;
	}

	public String getSecurityChipType() {
		return securityChipType;
	}

	public String getServiceInfo() {
		return serviceInfo;
	}

	public String getSign() {
		return sign;
	}

	public String getSignType() {
		return signType;
	}

	public String getSpId() {
		return spId;
	}

	public String getSubject() {
		return subject;
	}

	public String getSysProvide() {
		return sysProvide;
	}

	public String getTn() {
		return tn;
	}

	public String getTotalFee() {
		return totalFee;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public void setErrcode(String errcode) {
		this.errcode = errcode;
	}

	public void setMerchantCountry(String merchantCountry) {
		this.merchantCountry = merchantCountry;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	public void setOrderID(String orderID) {
		this.orderID = orderID;
	}

	public void setPrompt(String prompt) {
		this.prompt = prompt;
	}

	public void setSecurityChipType(String securityChipType) {
		this.securityChipType = securityChipType;
	}

	public void setServiceInfo(String serviceInfo) {
		this.serviceInfo = serviceInfo;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setSignType(String signType) {
		this.signType = signType;
	}

	public void setSpId(String spId) {
		this.spId = spId;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setSysProvide(String sysProvide) {
		this.sysProvide = sysProvide;
	}

	public void setTn(String tn) {
		this.tn = tn;
	}

	public void setTotalFee(String totalFee) {
		this.totalFee = totalFee;
	}

	@Override
	public String toString() {
		// Prints only errcode, msg, orderID and tn; merchant, signature and fee fields are left
		// out.
		return "UpurchaseInfo [errcode=" + this.errcode + ", msg=" + this.msg + ", orderID=" + this.orderID + ", tn=" + this.tn + "]";
	}
}
