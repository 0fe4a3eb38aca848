package com.zalnera.android.util.http;

import android.content.Context;


/** A DELETE request (see HttpService). */
public abstract class HttpDeleteService extends HttpService {

	protected HttpDeleteService() {
		super();
	}

	protected HttpDeleteService(Context context) {
		super(context);
	}

	@Override
	protected String getMethod() {
		return "DELETE";
	}
}
