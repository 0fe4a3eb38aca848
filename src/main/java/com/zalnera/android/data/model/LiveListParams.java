package com.zalnera.android.data.model;

import com.zalnera.android.data.model.param.LiveListParam;

/**
 * The request of the CMS live list: the priority of the lives and, optionally, their category.
 */
public class LiveListParams extends LiveListParam {

	public final String priority;
	public final String category;

	public LiveListParams(String priority) {
		this(priority, null);
	}

	public LiveListParams(String priority, String category) {
		this.priority = priority;
		this.category = category;
	}
}
