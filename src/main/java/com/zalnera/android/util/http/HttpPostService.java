package com.zalnera.android.util.http;

import android.content.Context;


/** A POST request (see HttpService). */
public abstract class HttpPostService extends HttpService {

	protected HttpPostService() {
		super();
	}

	protected HttpPostService(Context context) {
		super(context);
	}

	@Override
	protected String getMethod() {
		return "POST";
	}
}
