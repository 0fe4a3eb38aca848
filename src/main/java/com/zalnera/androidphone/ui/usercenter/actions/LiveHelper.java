package com.zalnera.androidphone.ui.usercenter.actions;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.zalnera.android.data.account.AccountManager;
import com.zalnera.android.data.database.LiveProgramStore;
import com.zalnera.android.data.model.LiveProgram;
import com.zalnera.android.data.model.LiveVideo;
import com.zalnera.android.download.provider.DownloadInfo;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.ui.live.LiveDetailActivity;

import java.util.Date;

/**
 * <p>
 * 直播辅助类
 * 
 */
public class LiveHelper {
	public static DownloadInfo toDownloadInfo(Cursor cursor) {
		DownloadInfo downloadInfo = new DownloadInfo();
		// Each getColumnIndexOrThrow throws IllegalArgumentException when its column is absent, so
		// the cursor must carry all of these columns; only video_count is optional.
		downloadInfo.mFileName = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
		downloadInfo.channelVid = cursor.getInt(cursor.getColumnIndexOrThrow("channel_vid"));
		downloadInfo.channelName = cursor.getString(cursor.getColumnIndexOrThrow("channel_name"));
		downloadInfo.videoId = cursor.getLong(cursor.getColumnIndexOrThrow("playlink_id"));
		downloadInfo.videoTitle = cursor.getString(cursor.getColumnIndexOrThrow("video_title"));
		downloadInfo.mTitle = cursor.getString(cursor.getColumnIndexOrThrow("title"));
		downloadInfo.channelType = cursor.getString(cursor.getColumnIndexOrThrow("channel_type"));
		downloadInfo.channelVt = cursor.getString(cursor.getColumnIndexOrThrow("channel_vt"));
		downloadInfo.mId = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
		downloadInfo.mControl = cursor.getInt(cursor.getColumnIndexOrThrow("control"));
		int videoCountColumn = -1;
		try {
			videoCountColumn = cursor.getColumnIndexOrThrow("video_count");
		} catch (Exception e) {
			LogUtils.info("合辑界面");
		}
		// Without a video_count column, or on any failure looking it up, videoCount is -1.
		downloadInfo.videoCount = videoCountColumn >= 0 ? cursor.getInt(videoCountColumn) : -1;
		return downloadInfo;
	}

	/**
	 * 直播闹铃
	 * @param context 调用的context
	 * @param live 待播放的直播信息
	 * @param showPlayer
	 * @param cid 视频所在栏目
	 */
	public static void playLiveAlarm(Context context, LiveVideo live, int showPlayer, String cid) {
		startLiveDetail(context, live, showPlayer, cid);
		AccountManager.reportStatus(context, "live_alarm_play");
	}
	
	/**
	 * <p>
	 * 播放直播录像
	 * @param context 调用的context
	 * @param live 直播信息
	 * @param hasMultihLines
	 */
	public static void playLiveRecord(Context context, LiveProgram live, boolean hasMultihLines) {
		if(live==null){
			return;
		}
		LiveVideo video = new LiveVideo();
		if(hasMultihLines){
			String startTime = live.getStartTime();
			String endTime = live.getEndTime();
			// Times are split at the first space: start "D 20:00" and end "D 21:30" give playDate
			// "D", startTime "20:00" and endTime "21:30". If either string is null or lacks a
			// space, the three fields stay unset, and the end's date part is never used.
			if(startTime != null && endTime != null){
				int index = startTime.indexOf(" ");
				int index2 = endTime.indexOf(" ");
				if(index != -1 && index2 != -1){
					video.playDate = startTime.substring(0, index);
					video.startTime = startTime.substring(index + 1);
					video.endTime = endTime.substring(index2 + 1);
				}
			}
		}
		
		video.setLiveId(ParseUtil.parseInt(live.getId()));
		video.setTitle(live.getTitle());
		// The store receives the program id, its raw start time, the current time in milliseconds
		// and the flag 1 before the detail screen opens.
		new LiveProgramStore(context).save(live.getId(), live.getStartTime(), new Date().getTime(), 1);
		playLiveAlarm(context, video, 0, live.getCid());
	}

	private static void startLiveDetail(Context context, LiveVideo live, int showPlayer, String cid) {
		Intent intent = new Intent(context, LiveDetailActivity.class);
		intent.putExtra("video", live);
		intent.putExtra("view_from", 43);
		intent.putExtra("show_player", showPlayer);
		intent.putExtra("cid", cid);
		context.startActivity(intent);
	}
}
