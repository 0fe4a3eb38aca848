package com.zalnera.android.data.model.task;

import android.content.Context;

import com.zalnera.android.data.passport.BasePassportParams;

/**
 * The request of a task's reward from the growth server: the task, the time it was done
 * (timeValueStamp) and the request's own number (index), signed with the user and task name.
 */
public class RewardRequest extends BasePassportParams {

	public String taskName;
	public String timeValueStamp;
	public String format = "xml";
	public String index = String.valueOf(System.currentTimeMillis());

	public RewardRequest(Context context) {
		super(context);
	}
}
