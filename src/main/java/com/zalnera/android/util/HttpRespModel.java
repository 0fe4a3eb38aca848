package com.zalnera.android.util;

/** A model that a server's answer text is parsed into (see util.http.HttpGetService.get). */
public abstract class HttpRespModel {
	/** The model of the answer text: this one filled, or a new one. */
	public abstract HttpRespModel parseResponse(String text) throws Exception;
}
