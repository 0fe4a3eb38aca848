/*
 * Handles push-SDK and system broadcasts. Boot, connectivity and unlock broadcasts start the push
 * service. Other broadcasts carry SDK extras: action 10001 holds an encoded payload that is
 * decoded, parsed by parseNews and routed by handlePayload, and action 10002 holds the client id.
 * Both kinds are handled only when push is supported or the device is a tablet, and the download
 * config and display prefs both allow push. The static started flag is shared by initPush,
 * startPushService and stopPushService, so initialization runs once until a stop clears it.
 */
package com.zalnera.androidphone.push.getui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.igexin.sdk.PushManager;
import com.zalnera.android.data.database.MessageTable;
import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.data.ContentRecordManager;
import com.zalnera.android.data.channel.Channel;
import com.zalnera.android.data.config.unicom.DeviceInfo2;
import com.zalnera.android.data.database.EntertainmentChannelDb;
import com.zalnera.android.data.prefs.DisplayPrefs;
import com.zalnera.android.data.report.PushReport;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.NetworkUtils;
import com.zalnera.android.util.PPTVBase64Encoding;
import com.zalnera.android.util.imageloader.AsyncImageView;
import com.zalnera.androidphone.push.PushInfo;
import com.zalnera.androidphone.push.PushManager2;
import com.zalnera.androidphone.ui.download.DownloadConfigHelper;
import com.zalnera.androidphone.utils.AppHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class PushReceiver extends BroadcastReceiver {

	/**
	 * Stays null until an action 10002 broadcast arrives.
	 */
	private static String clientId;
	/**
	 * Set only after both init calls in initPush succeed; both stop paths reset it.
	 */
	public static boolean started = false;
	
	/**
	 * Requires "news" with type, channelid, newsTitle, newsBody and indate, because getX throws on
	 * a missing key and this returns null. Other keys are optional. Types above 4 also return
	 * null, while 0 or negative types pass.
	 */
	public static PushInfo parseNews(String news) {
		PushInfo notice = new PushInfo();
		try {
			JSONObject root = new JSONObject(news);
			JSONObject object = root.getJSONObject("news");
			notice.type = object.getInt("type");
			notice.channelId = object.getLong("channelid");
			notice.newsTitle = object.getString("newsTitle");
			notice.newsBody= object.getString("newsBody");
			notice.indate = object.getString("indate"); // yyyy-MM-dd HH:mm:ss
			notice.vibration = object.optBoolean("vibration");//震动
			notice.bright = object.optBoolean("bright");//亮屏
			notice.ring = object.optInt("ring");//声音
			notice.play = object.optBoolean("play");//自动播放
			notice.id = object.optString("id");//推送id
			notice.entertainmentChannelId = object.optString("entertainment_chid");
			
			if(notice.type <= 4){
				if(TextUtils.isEmpty(notice.id)){
					// Product of current millis and a random value in [0,1), printed as a double;
					// it is non-empty but not guaranteed unique.
					notice.id = (System.currentTimeMillis() * Math.random()) +"";;//非空保护
				}
				if(object.has("videoid")){//视频vid
					notice.videoId = object.getString("videoid");
				}
			}else{//type 大于4的先过滤掉
				return null;
			}
		} catch (Exception e) {
			return null;
		}
		return notice;
	}

	public static String getClientId() {
		return clientId;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
        // Runs before any push gate, so the image loader's mobile-network flag updates even when
        // push is off.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            boolean mobileNetwork = NetworkUtils
                    .isMobileNetwork(context);
            AsyncImageView.setMobileNetwork(mobileNetwork);
        }
		if(DisplayPrefs.isPushSupported(context) || DeviceInfo2.isTablet(context)){
			if(DownloadConfigHelper.create(context).isPushOpen() &&
					DisplayPrefs.isPushAllowed(context)){//开启push
				LogUtils.error("---Get action:"+intent.getAction());
				if(intent!=null && (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())
						|| ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())
						|| Intent.ACTION_USER_PRESENT.equals(intent.getAction()))){
					// Does nothing if the service is already started.
					initPush(context);
				}else{
					Bundle data = intent.getExtras();
					
					if(data!=null){
						LogUtils.error("---onReceive() action=" + data.getInt("action"));
						switch (data.getInt("action")) {
						case 10001: // message payload
							byte[] payload = data.getByteArray("payload");
							
							if(payload != null){
								// Stays empty if decoding throws, and handlePayload ignores an
								// empty payload.
								String d = "";
								try {
									String dStr = new String(payload, "UTF-8");
									d = PPTVBase64Encoding.decode(dStr, "PUSH_DECODE_KEY");
								} catch (Exception e) {
								}
								LogUtils.error("---Got Payload:"+ d);
								handlePayload(context, d);
							}
							
							break;
						case 10002: // client id
							clientId = data.getString("clientid");
							LogUtils.error("---cliend ID:"+ clientId);
							break;
						default:
							break;
						}
					}
				}
			}
		}
	}
	
	/**
	 * Start push service
	 * @param context
	 */
	public static void startPushService(Context context) {
		 // Starting also needs the network-warning flag off; otherwise the service is stopped and
		 // started is cleared.
		 if(DownloadConfigHelper.create(context).isPushOpen() &&
		 	DisplayPrefs.isPushAllowed(context) && !DataCommon.IS_ENABLE_NET_WARNING){//开启push
			 LogUtils.debug("push server start");
			 initPush(context);
	     }else{
	    	 // Failures from the SDK stop call are swallowed, so started is reset regardless.
	    	 try{
					PushManager.getInstance().stopService(context);
			}catch(Exception e){
			}
			 started = false;
	     }
	  	 LogUtils.error("---Push service started?"+started);
	}
	
	/**
	 * Stop push service
	 * @param context
	 */
	public static void stopPushService(Context context){
		try{
			PushManager.getInstance().stopService(context);
		}catch(Exception e){
		}
		started = false;
		LogUtils.error("---Push service stoped");
	}

	/**
	 * Parses the pattern in the default time zone and returns true when the time is strictly
	 * before now. An unparseable date throws, which handlePayload catches, so no notification is
	 * shown.
	 */
	private boolean isExpired(String date) throws Exception {
		boolean flag = false;
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date d = df.parse(date);
		flag = d.getTime() < System.currentTimeMillis();
		return flag;
	}

	private void handlePayload(Context context, String payload) {
		try {
			if (!TextUtils.isEmpty(payload)) {
				PushInfo info = parseNews(payload);
				if (info != null) {
				    // A report with status 0 is saved for every parsed push, before any expiry
				    // check.
				    PushReport pr = new PushReport(AppHelper.buildBaseInfo(context));
				    pr.status = 0;
				    pr.pushId = info.id;
				    ContentRecordManager.getInstance(context).saveRecord(pr);
						// Type 2 skips the expiry check but needs an entertainment channel id.
						// Other non-1 types must be unexpired, and type 1 must be unexpired and is
						// stored as a message first.
						if (info.type!= 1) {
							if (info.type == 2) {
								if (!TextUtils.isEmpty(info.entertainmentChannelId)) {
									Channel c = new Channel();
									c.code = info.entertainmentChannelId;
									c.setDescription(info.newsBody);
									c.updateTime = System.currentTimeMillis();
									// The channel counter is updated before the notification is
									// posted.
									EntertainmentChannelDb.updateChannelCounter(context, c);
									// show status bar notification
									NotificationHelper.getInstance(context).showNotification(info);
								}
							} else if (!isExpired(info.indate)) {
								// show status bar notification
								NotificationHelper.getInstance(context).showNotification(info);
							}
						} else if (!isExpired(info.indate)) {
							// 订阅预约 (one still in date): the subscribed channel's message is kept with the subscriptions, then notified
							MessageTable.getInstance(context).addMessage(info.channelId, info.newsBody, System.currentTimeMillis());
							NotificationHelper.getInstance(context).showNotification(info);
						}
				}
				// Logs null when parseNews rejected the payload.
				LogUtils.error("push end ---" + info);
			}
		} catch (Exception e) {
			LogUtils.error("push faild ---" + e);
		}
	}

	/**
	 * Skipped while the network warning is enabled or already started. An exception leaves started
	 * false, so the next boot, connectivity or unlock broadcast retries.
	 */
	private static void initPush(Context context) {
		if(!DataCommon.IS_ENABLE_NET_WARNING&&!started){
			try{
				PushManager.getInstance().initialize(context);
				PushManager2.getInstance(context).start();
				started = true;
			}catch(Exception e){
			}
		}
	}
}
