package com.zalnera.android.util.http;

import com.zalnera.android.util.HttpRespModel;

/** An answer kept as its text. */
public class HttpGetString extends HttpRespModel {
	private String string;

	@Override
	public HttpRespModel parseResponse(String text) {
		this.string = text;
		return this;
	}

	public String getString() {
		return string;
	}
}
