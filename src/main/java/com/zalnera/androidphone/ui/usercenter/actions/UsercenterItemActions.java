/*
 * Static click handlers for user-center rows: each reads the item's data or name, decides which
 * screen fits, and starts it. The plain menu openers build an ActionParams and pass it to
 * LinkRouter. The download handlers check the local file, or look up the matching download row,
 * before opening the player, the caching page or the download folder. The favorite, history and
 * live handlers choose among the sensation detail, channel detail and player screens, and the
 * history paths try a local download and check the network first.
 */
package com.zalnera.androidphone.ui.usercenter.actions;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.Toast;

import com.zalnera.android.data.database.DownloadDbHelper;
import com.zalnera.android.data.model.page.ActionParams;
import com.zalnera.android.data.model.ChannelInfo;
import com.zalnera.android.data.model.ChannelVideo;
import com.zalnera.android.data.model.FavoriteItem;
import com.zalnera.android.data.model.LiveProgram;
import com.zalnera.android.data.model.live.LiveStatus;
import com.zalnera.android.data.sync.SyncManager;
import com.zalnera.android.download.provider.DownloadInfo;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.common.ScreenUtils;
import com.zalnera.androidphone.ui.VideoPlayerFragmentActivity;
import com.zalnera.androidphone.ui.detail.ChannelDetailActivity;
import com.zalnera.androidphone.ui.download.DownloadFolderActivity;
import com.zalnera.androidphone.ui.history.HistoryHelper;
import com.zalnera.androidphone.ui.live.LiveAlarmUtils;
import com.zalnera.androidphone.ui.singtoknown.detail.SensationDetailActivity;
import com.zalnera.androidphone.ui.usercenter.template.UsercenterItem;
import com.zalnera.androidphone.utils.AppHelper;
import com.zalnera.androidphone.utils.LinkRouter;
import com.zalnera.vas.gamecenter.R;

import java.io.File;

public class UsercenterItemActions {

	/**
	 * Sends the caching page to LinkRouter as a native link with an empty title;
	 * playDownloadOrOpenCaching falls back to this when a download has nothing playable.
	 */
	public static void openCachingPage(Context context) {
		ActionParams p = new ActionParams();
		p.tag = "download";
		p.linkType = "native";
		p.link = "app://aph.ixraren.com/v4/cache/caching";
		p.title = "";
		LinkRouter.handleNativeLink(context, p, 43);
	}

	/**
	 * This opener and the next three differ only in tag and link, and none of them reads the item
	 * argument.
	 */
	public static void openTribe(UsercenterItem item, Context context) {
		ActionParams p = new ActionParams();
		p.tag = "tribe";
		p.linkType = "native";
		p.link = "app://aph.ixraren.com/v4/tribeusercenter/tribe";
		p.title = "";
		LinkRouter.handleNativeLink(context, p, 43);
	}

	public static void openMedal(UsercenterItem item, Context context) {
		ActionParams p = new ActionParams();
		p.tag = "medal";
		p.linkType = "native";
		p.link = "app://aph.ixraren.com/v4/tribeusercenter/medal";
		p.title = "";
		LinkRouter.handleNativeLink(context, p, 43);
	}
	
	public static void openShare(UsercenterItem item, Context context) {
		ActionParams p = new ActionParams();
		p.tag = "share";
		p.linkType = "native";
		p.link = "app://aph.ixraren.com/v4/tribeusercenter/share";
		p.title = "";
		LinkRouter.handleNativeLink(context, p, 43);
	}
	
	public static void openFavorite(UsercenterItem item, Context context) {
		ActionParams p = new ActionParams();
		p.tag = "favorite";
		p.linkType = "native";
		p.link = "app://aph.ixraren.com/v4/tribeusercenter/favorite";
		p.title = "";
		LinkRouter.handleNativeLink(context, p, 43);
	}

	/**
	 * Expects the item data to be a DownloadInfo; when its file path no longer exists a toast is
	 * shown instead of playback, otherwise the whole DownloadInfo goes to the player as an extra.
	 */
	public static void playDownload(UsercenterItem item, Context context) {
		DownloadInfo downloadInfo = (DownloadInfo) item.getData();
		if (!new File(downloadInfo.mFileName).exists()) {
			Toast.makeText(context, R.string.download_file_notexist, Toast.LENGTH_SHORT).show();
			return;
		}
		Intent videoplayer = new Intent(context, VideoPlayerFragmentActivity.class);
		videoplayer.putExtra("videoPlayer_DownloadInfo", downloadInfo);
		videoplayer.putExtra("view_from", 43);
		context.startActivity(videoplayer);
	}

	/**
	 * Looks up the download row whose _id matches the item name (getDownloadEntries names rows
	 * with the mId as text) and opens DownloadFolderActivity for that row's channel.
	 */
	public static void openDownloadFolder(UsercenterItem item, Context context) {
		Cursor c = DownloadDbHelper.queryAll(context);
		if (c == null) {
			return;
		}
		DownloadInfo downloadInfo = null;
		try {
			// stop at the first row whose id matches the item
			while (c.moveToNext()) {
				int dataId = c.getInt(c.getColumnIndexOrThrow("_id"));
				// The int id is turned back into text to compare it with the string name, so a row
				// with _id 17 matches an item named "17".
				if (new StringBuilder(String.valueOf(dataId)).toString().equals(item.getName())) {
					downloadInfo = LiveHelper.toDownloadInfo(c);
					break;
				}
			}
			if (downloadInfo != null) {
				// Finished downloads open the folder with control 3 and anything else with control
				// 1; all other extras are the same in both branches.
				if (downloadInfo.mControl == DownloadInfo.CONTROL_FINISH) {
					Intent deletintent = new Intent(context, DownloadFolderActivity.class);
					deletintent.putExtra("extra_channle_type", downloadInfo.channelType);
					deletintent.putExtra("channle_id", (int) downloadInfo.channelVid);
					deletintent.putExtra("control", 3);
					deletintent.putExtra("title", downloadInfo.channelName);
					context.startActivity(deletintent);
				} else {
					Intent deletintent = new Intent(context, DownloadFolderActivity.class);
					deletintent.putExtra("extra_channle_type", downloadInfo.channelType);
					deletintent.putExtra("channle_id", (int) downloadInfo.channelVid);
					deletintent.putExtra("control", 1);
					deletintent.putExtra("title", downloadInfo.channelName);
					context.startActivity(deletintent);
				}
			}
		} catch (Exception e) {
			// Any failure while reading the cursor, including a missing _id column reported by
			// getColumnIndexOrThrow, is only logged and no screen opens.
			LogUtils.error("UsercenterDataClickUtile:" + e);
		} finally {
			// Runs on every exit from the try, including the break out of the loop, so the cursor
			// is always closed.
			if (c != null) {
				c.close();
			}
		}
	}
	
	/**
	 * Unlike playDownload this shows no toast: a null file name, a name ending in "pdd" or a
	 * missing file all lead to the caching page, and the null test comes first so endsWith is
	 * never called on null.
	 */
	public static void playDownloadOrOpenCaching(UsercenterItem item, Context context) {
		DownloadInfo downloadInfo = (DownloadInfo) item.getData();
		if (downloadInfo.mFileName == null || downloadInfo.mFileName.endsWith("pdd") || !new File(downloadInfo.mFileName).exists()) {
			openCachingPage(context);
			return;
		}
		Intent videoplayer = new Intent(context, VideoPlayerFragmentActivity.class);
		videoplayer.putExtra("videoPlayer_DownloadInfo", downloadInfo);
		videoplayer.putExtra("view_from", 43);
		context.startActivity(videoplayer);
	}
	
	/**
	 * Saves the favorite through SyncManager before navigating; sensation types receive the raw
	 * vid string, while other types receive a ChannelInfo built from vid, title and act.
	 */
	public static void openFavoriteDetail(UsercenterItem item, Context context) {
		SyncManager mSyncManager = SyncManager.getInstance(context);
		FavoriteItem favItem = (FavoriteItem) item.getData();
		mSyncManager.saveFavorite(favItem);
		if (ScreenUtils.isSensationType(favItem.type)) {
			Intent intent = new Intent(context, SensationDetailActivity.class);
			intent.putExtra("view_from", 43);
			intent.putExtra("vid", favItem.vid);
			context.startActivity(intent);
		} else {
			ChannelInfo channel = new ChannelInfo();
			// The vid is parsed through ParseUtil, as in openHistoryRecord.
			channel.setVid(ParseUtil.parseInt(favItem.vid));
			channel.setTitle(favItem.title);
			channel.setAct(favItem.act);
			Intent intent = new Intent(context, ChannelDetailActivity.class);
			intent.putExtra("detail", channel);
			intent.putExtra("view_from", 43);
			context.startActivity(intent);
		}
	}
	
	/**
	 * The returned value is ignored and the switch reads the static LiveStatus.status that the
	 * call sets, so the call must come first; status 4 plays with true only when the program is
	 * reservable, 8 plays with false, and any other status does nothing.
	 */
	public static void playLiveProgram(UsercenterItem item, Context context) {
		LiveProgram program = (LiveProgram) item.getData();
		LiveStatus.getLiveStatus(program.getStartTime(), program.getEndTime(), "yyyy-MM-dd HH:mm:ss");
		switch (LiveStatus.status) {
		case 4:
			if (LiveAlarmUtils.isReservable(program)) {
				LiveHelper.playLiveRecord(context, program, true);
			}
			break;
		case 8:
			LiveHelper.playLiveRecord(context, program, false);
			break;
		}
	}
	
	/**
	 * Live videos go straight to the player with the stored play URL; otherwise a local download
	 * of the sub-channel is tried, and only if that returns false does the method require the
	 * network and open a detail screen.
	 */
	public static void openHistoryVideo(UsercenterItem item, Context context) {
		ChannelVideo video = (ChannelVideo) item.getData();
		Intent intent = new Intent();
		if (video.isLive()) {
			intent.setClass(context, VideoPlayerFragmentActivity.class);
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(video.playUrl));
			intent.putExtra("view_from", 43);
		} else if (!HistoryHelper.playDownloadedIfExists(video.getSubChannel().getVid() + "", context)) {
			if (!AppHelper.getInstance().isNetworkConnected(context)) {
				Toast.makeText(context, context.getString(R.string.network_error), Toast.LENGTH_SHORT).show();
				return;
			}
			if (ScreenUtils.isSensationType(video.getChannel().getType())) {
				intent.setClass(context, SensationDetailActivity.class);
				intent.putExtra("view_from", 43);
				// The sensation branch starts its own activity and returns, so the shared
				// startActivity at the end runs only for the live and channel-detail paths.
				intent.putExtra("vid", new StringBuilder(String.valueOf(video.getChannel().getVid())).toString());
				context.startActivity(intent);
				return;
			}
			intent.setClass(context, ChannelDetailActivity.class);
			intent.putExtra("detail", video.getChannel());
			intent.putExtra("view_from", 43);
		} else {
			// Reached when playDownloadedIfExists returned true, and nothing more is started.
			return;
		}
		context.startActivity(intent);
	}
	
	/**
	 * Uses the same steps as openHistoryVideo but on a FavoriteItem, and here the local-download
	 * check by subVid comes before the live check.
	 */
	public static void openHistoryRecord(UsercenterItem item, Context context) {
		FavoriteItem favItem = (FavoriteItem) item.getData();
		if (!HistoryHelper.playDownloadedIfExists(favItem.subVid, context)) {
			if (favItem.live) {
				Intent intent = new Intent(context, VideoPlayerFragmentActivity.class);
				intent.setAction(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(favItem.playUrl));
				intent.putExtra("view_from", 43);
				context.startActivity(intent);
			} else if (!AppHelper.getInstance().isNetworkConnected(context)) {
				Toast.makeText(context, context.getString(R.string.network_error), Toast.LENGTH_SHORT).show();
			} else {
				// -1 is the fallback passed to ParseUtil, and only a parsed value of 0 or more is
				// copied into the ChannelInfo, so an unreadable type leaves the channel's type
				// unset.
				int type = ParseUtil.parseInt(favItem.type, -1);
				if (ScreenUtils.isSensationType(type)) {
					Intent sightoknowIntent = new Intent(context, SensationDetailActivity.class);
					sightoknowIntent.putExtra("view_from", 43);
					sightoknowIntent.putExtra("vid", favItem.vid);
					context.startActivity(sightoknowIntent);
				} else {
					Intent intent = new Intent(context, ChannelDetailActivity.class);
					ChannelInfo ch = new ChannelInfo();
					ch.setVid(ParseUtil.parseInt(favItem.vid));
					ch.setTitle(favItem.title);
					if (type >= 0) {
						ch.setType(favItem.type);
					}
					intent.putExtra("detail", ch);
					intent.putExtra("view_from", 43);
					context.startActivity(intent);
				}
			}
		}
	}
}
