/*
 * Mutable holder pairing an int error code with a message string; until the setters run, the code
 * is 0 and the message is null.
 */
package com.zalnera.android.ad.vast.model;

public class AdPlayError {
	
	private int errorCode;
	private String errorMsg;
	
	public int getErrorCode() {
		return errorCode;
	}
	public String getErrorMsg() {
		return errorMsg;
	}
	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}
	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

}
