package com.zalnera.android.data.model;

import org.apache.http.Header;

/**
 * What an HTTP exchange of HttpUtils gave: the body text, the HTTP status as the error code
 * (0 when nothing came back) and the response headers.
 */
public class BaseLocalModel {
	private String data;
	private int errorCode;
	private Header[] headers;
	/** Until when a copy from the local cache is good (ms), 0 when it came from the network only. */
	private long expire;

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public Header[] getHeaders() {
		return headers;
	}

	public void setHeaders(Header[] headers) {
		this.headers = headers;
	}

	public long getExpire() {
		return expire;
	}

	public void setExpire(long expire) {
		this.expire = expire;
	}
}
