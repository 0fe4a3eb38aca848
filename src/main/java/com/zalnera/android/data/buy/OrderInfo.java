/*
 * Serializable record of one payment order, covering ids, channel, times, amount, pay result and
 * user. Every String field starts as an empty string and every int as 0. Getters therefore return
 * null only if a setter was given null. toString shows only part of the fields.
 */
package com.zalnera.android.data.buy;

import java.io.Serializable;

public class OrderInfo implements Serializable {
	/**
	 * A fixed serialVersionUID keeps earlier serialized instances readable as long as the field
	 * layout stays compatible.
	 */
	private static final long serialVersionUID = -1450600233475572768L;
	private String errorCode = "";
	private String message = "";
	private String bankId = "";
	private String createTime = "";
	private String fromChannel = "";
	/**
	 * iP and pID begin with a single lowercase letter, which gives the accessor names getiP/setiP
	 * and getpID/setpID.
	 */
	private String iP = "";
	private int id = 0;
	private String orderID = "";
	private String pID = "";
	/**
	 * payAmount is an int with no unit stated, and this class does no price conversion.
	 */
	private int payAmount = 0;
	private String payOrderId = "";
	private String payResult = "";
	private String payTypeCode = "";
	private String payUserName = "";
	private String priceCode = "";
	/**
	 * 0 is both the default and a settable value, so an unset status cannot be told apart from a
	 * status set to 0.
	 */
	private int status = 0;
	private String userName = "";
	private String validTime = "";

	public String getBankId() {
		return this.bankId;
	}

	public String getCreateTime() {
		return this.createTime;
	}

	public String getErrorCode() {
		return this.errorCode;
	}

	public String getFromChannel() {
		return this.fromChannel;
	}

	public int getId() {
		return this.id;
	}

	public String getMessage() {
		return this.message;
	}

	public String getOrderID() {
		return this.orderID;
	}

	public int getPayAmount() {
		return this.payAmount;
	}

	public String getPayOrderId() {
		return this.payOrderId;
	}

	public String getPayResult() {
		return this.payResult;
	}

	public String getPayTypeCode() {
		return this.payTypeCode;
	}

	public String getPayUserName() {
		return this.payUserName;
	}

	public String getPriceCode() {
		return this.priceCode;
	}

	public int getStatus() {
		return this.status;
	}

	public String getUserName() {
		return this.userName;
	}

	public String getValidTime() {
		return this.validTime;
	}

	public String getiP() {
		return this.iP;
	}

	public String getpID() {
		return this.pID;
	}

	public void setBankId(String bankId) {
		this.bankId = bankId;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public void setFromChannel(String fromChannel) {
		this.fromChannel = fromChannel;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setOrderID(String orderID) {
		this.orderID = orderID;
	}

	public void setPayAmount(int payAmount) {
		this.payAmount = payAmount;
	}

	public void setPayOrderId(String payOrderId) {
		this.payOrderId = payOrderId;
	}

	public void setPayResult(String payResult) {
		this.payResult = payResult;
	}

	public void setPayTypeCode(String payTypeCode) {
		this.payTypeCode = payTypeCode;
	}

	public void setPayUserName(String payUserName) {
		this.payUserName = payUserName;
	}

	public void setPriceCode(String priceCode) {
		this.priceCode = priceCode;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setValidTime(String validTime) {
		this.validTime = validTime;
	}

	public void setiP(String iP) {
		this.iP = iP;
	}

	public void setpID(String pID) {
		this.pID = pID;
	}

	@Override
	public String toString() {
		// Leaves out bankId, fromChannel, iP, pID, payOrderId, payTypeCode, payUserName and
		// validTime, so those eight values never appear in this output.
		return "OrderInfo [errorCode=" + this.errorCode + ", message="
				+ this.message + ", createTime=" + this.createTime + ", id="
				+ this.id + ", orderID=" + this.orderID + ", payAmount="
				+ this.payAmount + ", payResult=" + this.payResult
				+ ", priceCode=" + this.priceCode + ", status=" + this.status
				+ ", userName=" + this.userName + "]";
	}
}
