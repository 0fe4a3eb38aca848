package com.zalnera.android.data.model.task;

import android.content.Context;

/**
 * The request of the user's task list: current tasks (task_state 5) or finished ones, for the
 * user named by username (username_type) with the login token, in output_type.
 */
public class UserTaskListParam extends TaskInfoRequest {

	public String output_type;
	public String username_type;
	public int task_state;

	public UserTaskListParam(Context context) {
		super(context);
	}
}
