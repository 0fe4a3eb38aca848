package com.zalnera.android.data.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.zalnera.android.util.LogUtils;

/**
 * 同步服务: syncs the user's "Recent" and "Favorites" lists with the sync server (SyncTask), from
 * the server after a login (extra "user"), or up to it when "extra_post_data_to_server" is set. A
 * new request for the same user while a task runs asks it for one more pass.
 */
public class SyncAdapterService extends Service {
	public static final String EXTRA_USER = "user";
	public static final String EXTRA_POST = "extra_post_data_to_server";

	private SyncTask task;
	private String taskUser;
	private boolean taskUpload;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public synchronized int onStartCommand(Intent intent, int flags, final int startId) {
		String user = intent == null ? null : intent.getStringExtra(EXTRA_USER);
		boolean upload = intent != null && intent.getBooleanExtra(EXTRA_POST, false);
		if (TextUtils.isEmpty(user)) {
			stopSelfIfIdle();
			return START_NOT_STICKY;
		}
		if (task != null && task.isAlive() && user.equals(taskUser) && upload == taskUpload) {
			task.setContinue(true);
			return START_NOT_STICKY;
		}
		LogUtils.debug("sync start: " + user + (upload ? " (upload)" : ""));
		task = new SyncTask(getApplicationContext(), user, upload);
		taskUser = user;
		taskUpload = upload;
		task.setSyncResultListener(new SyncTask$ISyncResultListener() {
			@Override
			public void onFirstSyncDone(String userId) {
				LogUtils.debug("sync first pass done: " + userId);
			}

			@Override
			public void onSyncFinished(boolean interrupted, String userId) {
				stopSelfIfIdle();
			}
		});
		task.start();
		return START_NOT_STICKY;
	}

	private synchronized void stopSelfIfIdle() {
		if (task == null || !task.isAlive() || Thread.currentThread() == task) {
			stopSelf();
		}
	}

	@Override
	public void onDestroy() {
		if (task != null) {
			task.interrupt();
		}
		super.onDestroy();
	}
}
