/*
 * Looks up a share task by the task_id extra, attaches itself to it and routes it by share type,
 * then finishes. Types 0 and 1 run only if the target reports installed; otherwise the callback,
 * if set, gets code 10 and the task is removed. Types 6 and 7 run directly. Any other type opens
 * ShareDetailActivity with the same task_id.
 */
package com.zalnera.androidphone.ui.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class ShareAssitActivity extends Activity {

	private ShareTaskManager shareManager;
	private long taskId;
	private ShareHandler shareInfo;
	private int shareType;
	private ShareContent shareState;
	private ShareCallback shareCallback;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		shareManager = ShareTaskManager.getInstance(this);
		// A missing extra gives task id 0.
		taskId = getIntent().getLongExtra("task_id", 0);
		ShareTask task = shareManager.getTask(taskId);
		task.setActivity(this);
		shareInfo = task.getTarget();
		shareType = task.getShareType();
		shareState = task.getContent();
		shareCallback = task.getCallback();
		if(shareType == 0 || 1 == shareType) {
			if(shareInfo.isInstalled())
		       shareManager.runTask(taskId);
			else if(shareCallback != null) {
				shareCallback.onShareResult(shareType, 10, "WEIXIN NOT INSTALL");
				shareManager.removeTask(taskId);
			}
		} else if(6 == shareType || 7 == shareType) {
			shareManager.runTask(taskId);
		} else {
			Intent intent = new Intent(this, ShareDetailActivity.class);
			intent.putExtra("task_id", taskId);
			startActivity(intent);
		}
		finish();
	}

}
