/*
 * Plain holder for a parsed response envelope with an integer status, a message and an optional
 * result object. ApiRequest.parseResult fills it, and ResultDispatcher treats status 1 as success.
 */
package com.zalnera.vas.gamecenter.update;

import java.io.Serializable;

import org.json.JSONObject;

public class ApiResult implements Serializable {
	private int status;
	private String message;
	private JSONObject result;

	public int getStatus() {
		return status;
	}

	public void setResult(JSONObject result) {
		this.result = result;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getMessage() {
		return message;
	}

	public JSONObject getResult() {
		return result;
	}

}
