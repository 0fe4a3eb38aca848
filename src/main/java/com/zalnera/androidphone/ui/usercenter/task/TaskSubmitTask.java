/*
 * Submits one task on a worker thread through TaskHelper.resetPassword, then sends the result to
 * the activity's handler as message 4, with awardText set from the task's award. On errorCode "0"
 * it schedules a list refresh, and when that award text contains "vip" it also calls
 * PPTVAuth.autoLogin. The handler message is sent before the refresh is scheduled.
 */
package com.zalnera.androidphone.ui.usercenter.task;

import com.zalnera.android.data.model.task.TaskSubmitResult;
import com.zalnera.android.data.model.task.UserTaskItem;
import com.zalnera.android.data.model.task.UserTaskSubmitParam;
import com.zalnera.androidphone.auth.PPTVAuth;

class TaskSubmitTask implements Runnable {
	final TaskListActivity activity;
	private final UserTaskSubmitParam submitRequest;
	private final UserTaskItem task;
	
	TaskSubmitTask(TaskListActivity activity,
			UserTaskSubmitParam param,
			UserTaskItem task) {
		this.activity = activity;
		this.submitRequest = param;
		this.task = task;
	}
	
	@Override
	public void run() {
		TaskSubmitResult response = TaskHelper.resetPassword(activity.getApplicationContext(), this.submitRequest);
		if (response != null) {
			response.awardText = TaskHelper.getInstance().resolveTaskTitle(
							activity.getApplicationContext(), "1", this.task.assignment_award);
		}
		activity.handler.sendMessage(activity.handler.obtainMessage(4, response));
		if (response != null && response.errorCode.equals("0")) {
			activity.scheduleRefresh();
			if (response.awardText.contains("vip")) {
				PPTVAuth.autoLogin(activity, "aphone");
			}
		}
	}
}
