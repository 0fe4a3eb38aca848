package com.zalnera.android.download.extend;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.zalnera.android.download.provider.DownloadInfo;

/**
 * Shows the notification of one task. makeNotification() answers the notification id to use; 0 means the task
 * shows none (a subclass returns 0 to keep a task silent).
 */
public abstract class BaseNotificationHandler {
	private static final String CHANNEL = "downloads";

	public abstract int makeNotification();

	/** Posts (or, with 0 from makeNotification, skips) the notification for the task's state. */
	void notify(Context context, DownloadInfo info, int icon, Class<?> target) {
		int id = makeNotification();
		if (id == 0) {
			return;
		}
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && nm.getNotificationChannel(CHANNEL) == null) {
			nm.createNotificationChannel(new NotificationChannel(CHANNEL, CHANNEL, NotificationManager.IMPORTANCE_LOW));
		}
		Notification.Builder b = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? new Notification.Builder(context, CHANNEL)
				: new Notification.Builder(context);
		b.setSmallIcon(icon).setContentTitle(info.mTitle).setContentText(statusText(info)).setAutoCancel(true);
		if (info.mControl == DownloadInfo.CONTROL_RUN && info.mTotalBytes > 0) {
			b.setProgress(100, (int) (info.mCurrentBytes * 100 / info.mTotalBytes), false).setOngoing(true);
		}
		if (target != null) {
			Intent intent = new Intent(context, target).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			b.setContentIntent(PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_IMMUTABLE));
		}
		nm.notify(id, b.build());
	}

	/** The state of a task in words (the progress percent while it runs). */
	public static String statusText(DownloadInfo info) {
		switch (info.mControl) {
		case DownloadInfo.CONTROL_RUN:
			return info.mTotalBytes > 0 ? (info.mCurrentBytes * 100 / info.mTotalBytes) + "%" : "下载中";
		case DownloadInfo.CONTROL_FINISH:
			return "下载完成";
		case DownloadInfo.CONTROL_ERROR:
			return "下载失败";
		case DownloadInfo.CONTROL_WAIT_WIFI:
			return "等待WiFi";
		case DownloadInfo.CONTROL_PAUSE:
			return "已暂停";
		default:
			return "等待下载";
		}
	}

	/** The handler a task gets when none is set: one notification per task, keyed by its id. */
	static class Default extends BaseNotificationHandler {
		private final int taskId;

		Default(int taskId) {
			this.taskId = taskId;
		}

		@Override
		public int makeNotification() {
			return 0x4400 + taskId;
		}
	}
}
