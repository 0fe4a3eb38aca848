/*
 * Applies background results to TaskListActivity on the thread that created it. Message 0 carries
 * a UserTaskList from TaskListLoader and rebuilds the rows and headers. Message 4 carries a
 * TaskSubmitResult from TaskSubmitTask and shows a toast. Codes 1 and 2 change nothing. Whatever
 * the code, the list's refresh and load-more indicators are stopped at the end.
 */
package com.zalnera.androidphone.ui.usercenter.task;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.model.task.TaskSubmitResult;
import com.zalnera.android.data.model.task.UserTaskList;
import com.zalnera.androidphone.ui.login.GradeCallback;
import com.zalnera.androidphone.ui.login.UserGradeManager;

class TaskListHandler extends Handler {
	final TaskListActivity activity;

	TaskListHandler(TaskListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {

			activity.userTaskList = (UserTaskList) msg.obj;

			if (activity.userTaskList != null) {

				// Binding happens only when the list was loaded for the current mode; a mismatched
				// list is still stored in userTaskList and the adapter is still notified.
				if (activity.taskMode == activity.userTaskList.taskType && activity.taskMode == 0) {

					activity.tasks = TaskHelper.getInstance().filterTasks("once_fresh", "once_security",
							activity.userTaskList.task);
					activity.taskListView.setAdapter(activity.adapter);
					activity.bindNewClientTasks(activity.userTaskList);

					// Security tasks are bound only for a logged-in account that is not a
					// third-party login.
					if (AccountPreferences.getLogin(activity) && !AccountPreferences.isThirdPartLogin(activity)) {
						activity.bindSecurityTasks(activity.userTaskList);// 安全中心					
					}

					activity.updateEmptyView(activity.tasks, activity.taskMode);

				} else if (activity.taskMode == activity.userTaskList.taskType && activity.taskMode == 1) {

					activity.tasks = activity.userTaskList.task;
					activity.taskListView.setAdapter(activity.adapter);
					activity.updateEmptyView(activity.tasks, activity.taskMode);

				}

				activity.adapter.notifyDataSetChanged();

			}

		} else if (msg.what == 4) {

			TaskSubmitResult result = (TaskSubmitResult) msg.obj;

			if (result != null) {

				// errorCode "0" shows the award text coloured by TaskHelper.colorText; any other
				// code shows the server's message instead.
				if (result.errorCode.equals("0")) {

					String tips = TaskHelper.formatAwardTips(activity.getApplicationContext(), result.awardText);

					Toast.makeText(activity.getApplicationContext(), TaskHelper.getInstance().colorText(tips, "#FFA500"), Toast.LENGTH_SHORT).show();

                    UserGradeManager.getInstance(activity).addCallback((GradeCallback) null);
				} else {
					Toast.makeText(activity.getApplicationContext(), result.message, Toast.LENGTH_SHORT).show();
				}

			}

		} else if (msg.what == 1) {

		} else if (msg.what == 2) {

		}

		if (activity.taskListView != null) {
			activity.taskListView.stopRefresh();
			activity.taskListView.stopLoadMore();
		}
	}
}
