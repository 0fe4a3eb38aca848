package com.zalnera.android.util;

import java.util.Collections;
import java.util.List;

/** A model that a server's answer text is parsed into (see util.http.HttpService.get). */
public abstract class HttpRespModel {
	/** The model of the answer text: this one filled, or a new one. */
	public abstract HttpRespModel parseResponse(String text) throws Exception;

	/** The items the answer holds (none, unless the model has a list). */
	public List getDataList() {
		return Collections.emptyList();
	}
}
