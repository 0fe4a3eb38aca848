/*
 * Posted by scheduleRefresh; when run, it makes the task list show its header and refresh, if the
 * list exists.
 */
package com.zalnera.androidphone.ui.usercenter.task;

class HeaderRefreshTask implements Runnable {
	final TaskListActivity activity;

	HeaderRefreshTask(TaskListActivity activity) {

		this.activity = activity;
	}

	@Override
	public void run() {

		if (activity.taskListView != null) {
			activity.taskListView.showHeaderAndRefresh();
		}
	}
}
