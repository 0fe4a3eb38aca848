package com.zalnera.androidphone.ui.videoplayer.logic;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.zalnera.androidphone.layout.VideoPlayerFragment;

/**
 * Cloud play that goes on behind another screen: one notification tells what plays (and whether it is paused);
 * tapping it pauses or resumes the player it tracks.
 */
public class PlaybackTracker {
	public static final String ACTION_TOGGLE = "com.zalnera.androidphone.player.TOGGLE";
	private static final int NOTIFICATION_ID = 0x5001;
	private static final String CHANNEL = "player";
	private static PlaybackTracker instance;

	private VideoPlayerFragment fragment;
	private Context context;
	private boolean active;
	private boolean registered;
	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context c, Intent intent) {
			if (fragment != null) {
				fragment.resumeCloudPlay(true);
			}
		}
	};

	public static synchronized PlaybackTracker getInstance() {
		if (instance == null) {
			instance = new PlaybackTracker();
		}
		return instance;
	}

	public void attach(VideoPlayerFragment fragment) {
		this.fragment = fragment;
	}

	public void detach(VideoPlayerFragment fragment) {
		if (this.fragment == fragment) {
			this.fragment = null;
		}
	}

	public void register(Context context, VideoPlayerFragment fragment) {
		attach(fragment);
		if (!registered) {
			this.context = context.getApplicationContext();
			this.context.registerReceiver(receiver, new IntentFilter(ACTION_TOGGLE));
			registered = true;
		}
	}

	public void unregister(Context context, VideoPlayerFragment fragment) {
		if (registered && this.context != null) {
			this.context.unregisterReceiver(receiver);
			registered = false;
		}
	}

	/** Shows (or updates) the notification: title, playing or paused. */
	public void notifyState(VideoPlayerFragment fragment, Context context, String title, boolean paused) {
		attach(fragment);
		this.context = context.getApplicationContext();
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && nm.getNotificationChannel(CHANNEL) == null) {
			nm.createNotificationChannel(new NotificationChannel(CHANNEL, CHANNEL, NotificationManager.IMPORTANCE_LOW));
		}
		Notification.Builder b = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? new Notification.Builder(context, CHANNEL)
				: new Notification.Builder(context);
		b.setSmallIcon(android.R.drawable.ic_media_play).setContentTitle(title)
				.setContentText(paused ? "已暂停" : "正在播放").setOngoing(!paused)
				.setContentIntent(PendingIntent.getBroadcast(context, 0, new Intent(ACTION_TOGGLE)
						.setPackage(context.getPackageName()), PendingIntent.FLAG_IMMUTABLE));
		nm.notify(NOTIFICATION_ID, b.build());
		active = true;
	}

	public boolean isActive() {
		return active;
	}

	/** Removes the notification of fragment's play (null: whatever plays). */
	public void cancel(VideoPlayerFragment fragment) {
		if (fragment != null && this.fragment != null && fragment != this.fragment) {
			return;
		}
		if (active && context != null) {
			((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
		}
		active = false;
	}

	public void onPlayCompleted(VideoPlayerFragment fragment) {
		cancel(fragment);
	}

	/** Stops tracking whatever plays (a dialog stopped the play). */
	public void stopTracking() {
		cancel(null);
		fragment = null;
	}

	public void reset() {
		cancel(null);
	}
}
