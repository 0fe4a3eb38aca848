package com.zalnera.android.data.model.task;

import android.content.Context;

import com.zalnera.android.data.passport.BasePassportParams;

/**
 * The request that tells the growth server the user did a task (taskName). index is the
 * request's own number, signed with the user and task name.
 */
public class DoTaskRequest extends BasePassportParams {

	public String taskName;
	public String format = "xml";
	public String index = String.valueOf(System.currentTimeMillis());

	public DoTaskRequest(Context context) {
		super(context);
	}
}
