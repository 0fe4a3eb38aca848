package com.zalnera.android.data.model.task;

import android.content.Context;

/**
 * The submission of a task of the user's list: its category (action) and level, with the login
 * token, in output_type.
 */
public class UserTaskSubmitParam extends RewardRequest {

	public String action;
	public String level;
	public String loginToken;
	public String output_type;

	public UserTaskSubmitParam(Context context) {
		super(context);
	}
}
