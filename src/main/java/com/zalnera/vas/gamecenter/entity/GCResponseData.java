/*
 * Wraps one server reply as an int status, a text message and a JSONObject payload. Each is set
 * and read through its own accessor with no checks.
 */
package com.zalnera.vas.gamecenter.entity;

import java.io.Serializable;

import org.json.JSONObject;

public class GCResponseData implements Serializable {

	private static final long serialVersionUID = 1L;

	private int status;
	private String message;
	/**
	 * Null until setData runs; the getter returns the same object, not a copy.
	 */
	private JSONObject data;
	
	public JSONObject getData() {
		return data;
	}
	public String getMessage() {
		return message;
	}
	public int getStatus() {
		return status;
	}
	public void setData(JSONObject data) {
		this.data = data;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setStatus(int status) {
		this.status = status;
	}

}
