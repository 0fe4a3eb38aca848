/*
 * Fetches the task list through DataService on whatever thread runs it, tags the result with the
 * mode it was requested for, and sends it to the activity's handler as message 0, even when the
 * fetch returned null.
 */
package com.zalnera.androidphone.ui.usercenter.task;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.model.task.UserTaskList;
import com.zalnera.android.data.model.task.UserTaskListParam;

/**
 * 加载任务
 */
class TaskListLoader implements Runnable {
	final TaskListActivity activity;
	private final UserTaskListParam request;
	private final int taskType;// mode

	TaskListLoader(TaskListActivity activity, UserTaskListParam param, int taskType) {
        this.activity = activity;
        this.request = param;
        this.taskType = taskType;
	}
	
	@Override
	public void run() {
		UserTaskList list = DataService.get(activity).getUserTaskList(this.request);
		if (list != null) {
			list.taskType = this.taskType;
		}
		activity.handler.sendMessage(activity.handler.obtainMessage(0, list));
	}
}
