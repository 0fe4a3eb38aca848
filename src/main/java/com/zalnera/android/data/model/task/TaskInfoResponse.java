package com.zalnera.android.data.model.task;

import java.util.ArrayList;

/**
 * The growth server's task list: its message and the task policies.
 */
public class TaskInfoResponse extends UserTaskList {

	private static final long serialVersionUID = 1L;

	public String message;
	public ArrayList<TaskPolicy> policies = new ArrayList<TaskPolicy>();

	public TaskInfoResponse() {
		task = new ArrayList<UserTaskItem>();
	}
}
