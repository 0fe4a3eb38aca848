package com.zalnera.android.data.model.task;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The user's task list: the tasks and the kind of list (taskType).
 */
public class UserTaskList implements Serializable {

	private static final long serialVersionUID = 1L;

	public ArrayList<UserTaskItem> task;
	public int taskType;
}
