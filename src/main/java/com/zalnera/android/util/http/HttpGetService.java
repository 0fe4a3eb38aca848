package com.zalnera.android.util.http;

import android.content.Context;

import com.zalnera.android.util.HttpRespModel;

/** A GET request (see HttpService); T is the model its answer is parsed into. */
public abstract class HttpGetService<T extends HttpRespModel> extends HttpService {

	protected HttpGetService() {
		super();
	}

	protected HttpGetService(Context context) {
		super(context);
	}

	@Override
	protected String getMethod() {
		return "GET";
	}
}
