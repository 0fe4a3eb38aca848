/*
 * Once the BIND_PHONE task started after a successful bind reports it has finished, sets the
 * activity's isDone flag, reached through the handler.
 */
package com.zalnera.androidphone.ui.login;

import com.zalnera.androidphone.ui.usercenter.task.TaskFinishCallback;

/**
 * 绑定手机成功后的任务处理回调函数 
 */
class TaskDoneCallback implements TaskFinishCallback {
	final BindPhoneHandler handler;

	TaskDoneCallback(BindPhoneHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onTaskFinished() {
        handler.activity.isDone = true;
	}
}
