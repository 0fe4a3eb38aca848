package com.zalnera.android.data.model.task;

import android.content.Context;

import com.zalnera.android.data.passport.BasePassportParams;

/**
 * The request of the growth server's task list: the user (username, token), the action
 * ("getTask", "getFinishedTask"), the task type, whether forbidden tasks are listed and the format.
 */
public class TaskInfoRequest extends BasePassportParams {

	public String action;
	public String type;
	public int forbidden;
	public String format = "json";

	public TaskInfoRequest(Context context) {
		super(context);
	}
}
