/*
 * Posts status-bar notifications for parsed push messages. One lazily created instance holds a
 * Context. showNotification chooses a target screen from pushInfo.type: 1 opens the subscription
 * list, 2 an entertainment channel, 3 on-demand channel detail and 4 live detail. It wraps that
 * screen in a PendingIntent, and buildNotification fills a custom RemoteViews layout with the
 * title, body and time. Each notification is posted under one fixed tag. Type 1 uses the channel
 * id as its notification id, so a newer push for the same channel replaces the older one. Types 2
 * to 4 take the next value of notificationId, so each stays separate; any other type posts
 * nothing.
 */
package com.zalnera.androidphone.push.getui;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.zalnera.android.data.channel.ChannelItem;
import com.zalnera.android.data.config.unicom.DeviceInfo2;
import com.zalnera.android.data.model.ChannelInfo;
import com.zalnera.android.data.model.LiveVideo;
import com.zalnera.android.data.model.Video;
import com.zalnera.android.network.DateUtils;
import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.push.PushInfo;
import com.zalnera.androidphone.ui.VideoPlayerFragmentActivity;
import com.zalnera.androidphone.ui.detail.ChannelDetailActivity;
import com.zalnera.androidphone.ui.detail.SubscribeActivity;
import com.zalnera.androidphone.ui.entertainment.columns.MyChannelDetailActivity;
import com.zalnera.androidphone.ui.live.LiveDetailActivity;
import com.zalnera.vas.gamecenter.R;

public class NotificationHelper {
	
	/**
	 * Created once by getInstance and kept for the process, so only the Context from the first
	 * call is ever used.
	 */
	private static NotificationHelper instance = null;
	
	private final String notifyTag = "push_notify";
	/**
	 * Starting id for types 2 to 4; it is post-incremented after each post, and types 3 and 4 also
	 * use it as the PendingIntent request code.
	 */
	private int notificationId = 0xff0000;
	private Context context;
	
	private NotificationHelper(Context context) {
		
		this.context = context;
	}
	
	/**
	 * Double-checked creation: only the first caller's context is stored, and later arguments are
	 * ignored.
	 */
	public static NotificationHelper getInstance(Context context) {
		if (instance == null) {
			synchronized (NotificationHelper.class) {
				if (instance == null) {
					instance = new NotificationHelper(context);
				}
			}
		}
		return instance;
	}
	
	public void showNotification(PushInfo pushInfo) {
		NotificationManager notificationManager = (NotificationManager) context
		.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification();
		notification.icon = R.drawable.icon;
		// FLAG_AUTO_CANCEL removes the notification when tapped; DEFAULT_ALL adds the default
		// sound, vibration and lights.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.defaults = Notification.DEFAULT_ALL;
		Intent intent;
		Intent notificationIntent;
		PendingIntent contentIntent;
		switch (pushInfo.type) {
		case 1: // 订阅预约
			notificationIntent = new Intent(context, SubscribeActivity.class);
			notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			if (DeviceInfo2.isTablet(context)) {
				notificationIntent
						.setClass(context, SubscribeActivity.class);
				notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			}
			// The channel id is the request code, and FLAG_UPDATE_CURRENT lets a later push for
			// the same channel overwrite the extras of the existing PendingIntent.
			contentIntent = PendingIntent.getActivity(context,
					(int) pushInfo.channelId, notificationIntent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			notification = buildNotification(notification, context,
					pushInfo.newsTitle, pushInfo.newsBody,
					contentIntent);
			// The same tag and id as an earlier type 1 push replace that notification instead of
			// adding a new one.
			notificationManager.notify(notifyTag, (int) pushInfo.channelId,
					notification);
			break;
		case 2: 
			notificationIntent = new Intent(context, MyChannelDetailActivity.class);
			
			// Only the channel id carries data; the text fields are set to empty strings rather
			// than left null.
			ChannelItem channelItem=new ChannelItem();
			channelItem.channelId=pushInfo.entertainmentChannelId;
			channelItem.summary="";
			channelItem.name="";
			channelItem.subtitle="";
			
			if (DeviceInfo2.isTablet(context)) {
				notificationIntent
						.setClass(context, MyChannelDetailActivity.class);
				notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			}
			notificationIntent.putExtra("entertainment_follow", channelItem);
			notificationIntent.putExtra("entertainment_view_visiable",
					0);
			notificationIntent.putExtra("view_from",
					33);
			
			// The request code is the channel id while the notification id increments, so type 2
			// pushes with equal channelId share one PendingIntent carrying the latest extras.
			contentIntent = PendingIntent.getActivity(context,
					(int) (pushInfo.channelId),
					notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			notification = buildNotification(notification, context,
					pushInfo.newsTitle, pushInfo.newsBody,
					contentIntent);
			notificationManager.notify(notifyTag, notificationId++,
					notification);
			break;
		case 3:
		case 4:
			intent = new Intent(context, VideoPlayerFragmentActivity.class);
			// Type 3 is on-demand; channelId is narrowed from long to int for the vid.
			if (pushInfo.type == 3) {
				ChannelInfo channelInfo =new ChannelInfo();
				channelInfo.setVid((int) pushInfo.channelId);
				intent.putExtra("view_from", 10);
				
				intent.putExtra("push_id", pushInfo.id);
                intent.putExtra("detail", channelInfo);
                
                // videoId is optional; a non-numeric value is logged and skipped, and the intent
                // is still sent without the video extra.
                if(!TextUtils.isEmpty(pushInfo.videoId)){
                	try {
                		long videoVid = Long.parseLong(pushInfo.videoId);
                		
                		Video videoItem=new Video();
                		videoItem.setVid(videoVid);

    					intent.putExtra("videoPlayer_Video", videoItem);
                	} catch (Exception e) {
                		LogUtils.error(e.toString(),e);
					}
                	
                }
				
                //channelDetail 点播
                intent.setClass(context, ChannelDetailActivity.class);
                //拼接这个参数为了显示播放器
                intent.putExtra("show_player", 0);
                DeviceInfo2.isTablet(context);
			} else if (pushInfo.type == 4) {
				LiveVideo liveVideo = new LiveVideo();
				liveVideo.setVid((int) pushInfo.channelId);
				intent.putExtra("video", liveVideo);
				intent.putExtra("push_id", pushInfo.id);
				intent.putExtra("view_from", 10);
                intent.setClass(context, LiveDetailActivity.class);
                intent.putExtra("show_player", 0);
                DeviceInfo2.isTablet(context);
			}
			// Uses notificationId before the increment below, so every type 3 or 4 notification
			// gets its own PendingIntent.
			contentIntent = PendingIntent.getActivity(context,
					notificationId, intent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			// An empty title falls back to the push_note string resource.
			notification = buildNotification(notification, context, TextUtils
					.isEmpty(pushInfo.newsTitle) ? context
					.getString(R.string.push_note)
					: pushInfo.newsTitle, pushInfo.newsBody,
					contentIntent);
			notificationManager.notify(notifyTag, notificationId++,
					notification);
			break;
		default:
			break;
		}
		
		// Runs for every call, including unmatched types that post nothing.
		LogUtils.error("send->---");
	}
	
	/**
	 * Mutates and returns the passed Notification; the time text comes from DateUtils.stringFrom
	 * with the pattern HH:mm.
	 */
	private Notification buildNotification(Notification notification,
			Context context, String title, String message,
			PendingIntent contentIntent) {
		notification.contentIntent = contentIntent;
		notification.contentView = new RemoteViews(context.getPackageName(),
				R.layout.custom_notification);
		notification.contentView.setTextViewText(R.id.title_text, title);
		notification.contentView.setTextViewText(R.id.message, message);
		String time = DateUtils
				.stringFrom(0, "HH:mm");
		notification.contentView.setTextViewText(R.id.time, time);
		return notification;
	}

	@Deprecated
	public void sendLegacy(PushInfo pushInfo) {
	}
}
