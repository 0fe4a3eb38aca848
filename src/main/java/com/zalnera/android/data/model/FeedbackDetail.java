/*
 * Gathers one feedback report as strings, from the error and message to account and user details.
 * vip is written only through setVip, which turns a Boolean into the text "true" or "false". Until
 * that call, vip stays null.
 */
package com.zalnera.android.data.model;

public class FeedbackDetail {
	private String error;
	private String message;
	private String player;
	private String account;
	private String vip;
	private String username;
	private String diskid;

	public String getAccount() {
		return account;
	}

	public String getDiskid() {
		return diskid;
	}

	public String getError() {
		return error;
	}

	public String getMessage() {
		return message;
	}

	public String getPlayer() {
		return player;
	}

	public String getUsername() {
		return username;
	}

	public String getVip() {
		return vip;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setDiskid(String diskid) {
		this.diskid = diskid;
	}

	public void setError(String error) {
		this.error = error;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setPlayer(String player) {
		this.player = player;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	/**
	 * isvip must be non-null; it is unboxed for the test, and a null Boolean throws
	 * NullPointerException.
	 */
	public void setVip(Boolean isvip) {
		if (isvip) {
			this.vip = "true";
		} else {
			this.vip = "false";
		}
	}

}
