package com.zalnera.android.data.model.task;

import java.io.Serializable;

/**
 * The answer to a task submission: error code ("0" success), message and the award text shown.
 */
public class TaskSubmitResult implements Serializable {

	private static final long serialVersionUID = 1L;

	public String awardText;
	public String errorCode;
	public String message;
}
