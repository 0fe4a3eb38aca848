/*
 * Serializable holder for a payment request and the server's reply to it. It carries partner,
 * seller, order number, item name, description, price, callback address and signature fields, plus
 * an error code, message and prompt. Each field has a plain getter and setter with no checks.
 */
package com.zalnera.android.data.buy;

import java.io.Serializable;

/**
 * 支付宝支付
 *
 */
public class AlipayPurchaseInfo implements Serializable {
	private String partner;
	private String seller;
	private String outTradeNo; //订单号
	private String subject; //商品名称
	private String body; //商品描述
	/**
	 * The price is kept as a String, so this class enforces no number format.
	 */
	private String totalFee; //商品价格
	private String notifyUrl; //回调地址
	/**
	 * errcode, msg and prompt are public as well as reachable through accessors, so they can be
	 * read or set either way.
	 */
	public String errcode;
	public String msg;
	public String prompt;
	/**
	 * sign and signType are stored exactly as given; nothing here computes or verifies the
	 * signature.
	 */
	private String sign;
	private String signType;

	public String getBody() {
		return body;
	}

	public String getErrcode() {
		return errcode;
	}

	public String getMsg() {
		return msg;
	}

	public String getNotifyUrl() {
		return notifyUrl;
	}

	public String getOutTradeNo() {
		return outTradeNo;
	}

	public String getPartner() {
		return partner;
	}

	public String getPrompt() {
		return prompt;
	}

	public String getSeller() {
		return seller;
	}

	public String getSign() {
		return sign;
	}

	public String getSignType() {
		return signType;
	}

	public String getSubject() {
		return subject;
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

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	public void setOutTradeNo(String outTradeNo) {
		this.outTradeNo = outTradeNo;
	}

	public void setPartner(String partner) {
		this.partner = partner;
	}

	public void setPrompt(String prompt) {
		this.prompt = prompt;
	}

	public void setSeller(String seller) {
		this.seller = seller;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setSignType(String signType) {
		this.signType = signType;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setTotalFee(String totalFee) {
		this.totalFee = totalFee;
	}
}
