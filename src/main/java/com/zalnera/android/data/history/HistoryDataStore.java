package com.zalnera.android.data.history;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.zalnera.android.data.database.DatabaseHelper;
import com.zalnera.android.data.database.DownloadDbHelper;
import com.zalnera.android.data.database.HistoryDatabaseHelper;
import com.zalnera.android.data.model.ChannelInfo;
import com.zalnera.android.data.model.ChannelInfo2;
import com.zalnera.android.data.model.ChannelVideo;
import com.zalnera.android.data.model.DownloadItem;
import com.zalnera.android.data.model.HistoryData;
import com.zalnera.android.data.model.Video;
import com.zalnera.android.util.LogUtils;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * 播放历史 (table HistoryRecord_Played): each play of a video (or a local file) with its position,
 * the latest one per channel for the history list, and the episode lists marked with what was
 * watched and downloaded.
 */
public class HistoryDataStore {
	private static final String TABLE = "HistoryRecord_Played";

	private final Context context;

	public HistoryDataStore(Context context) {
		this.context = context.getApplicationContext();
	}

	private HistoryDatabaseHelper.HistoryRecordHelper table() {
		return HistoryDatabaseHelper.getInstance(context).getHistoryTablePlayed();
	}

	private static ChannelVideo toChannelVideo(HistoryData data) {
		ChannelVideo cv = new ChannelVideo();
		cv.channel = data.getChannelInfo();
		cv.channelInfo = data.getChannelInfo();
		cv.video = data.videoInfo;
		cv.subChannel = data.videoInfo; // the user centre's history rows read the played video under this name
		cv.position = data.getPlayPosition();
		cv.playPosition = data.getPlayPosition();
		cv.playTime = data.getPlayPosition();
		cv.url = data.videoURL;
		cv.playUrl = data.videoURL;
		cv.isPlayUrl = !TextUtils.isEmpty(data.videoURL);
		cv.localOnly = data.download;
		cv.viewTime = data.getModifyTime();
		cv.watchTime = data.getModifyTime();
		cv.lastViewTime = String.valueOf(data.getModifyTime());
		return cv;
	}

	private static ArrayList<ChannelVideo> toChannelVideos(ArrayList<HistoryData> records) {
		ArrayList<ChannelVideo> list = new ArrayList<ChannelVideo>();
		for (HistoryData data : records) {
			list.add(toChannelVideo(data));
		}
		return list;
	}

	// ---- the history list: the latest play of each channel, the latest first

	public ArrayList<ChannelVideo> getAll() {
		return toChannelVideos(table().getHistoryRecordGroupByVid());
	}

	public ArrayList<ChannelVideo> queryAll() {
		return getAll();
	}

	public ArrayList<ChannelVideo> loadAll() {
		return getAll();
	}

	public ArrayList<ChannelVideo> getHistory() {
		return getAll();
	}

	public ArrayList<ChannelVideo> getHistoryList() {
		return getAll();
	}

	// ---- single plays

	/** Every stored play of the channel's videos, the latest first. */
	public ArrayList<ChannelVideo> getPlayedVideos(long channelVid) {
		ArrayList<ChannelVideo> list = new ArrayList<ChannelVideo>();
		for (HistoryData data : table().getHistoryRecord()) {
			if (data.getChannelInfo().getVid() == channelVid) {
				list.add(toChannelVideo(data));
			}
		}
		return list;
	}

	public ChannelVideo getByUrl(String url) {
		for (HistoryData data : table().getHistoryRecord()) {
			if (url.equals(data.videoURL)) {
				return toChannelVideo(data);
			}
		}
		return null;
	}

	public ChannelVideo getByVid(int videoVid) {
		for (HistoryData data : table().getHistoryRecord()) {
			if (data.videoInfo.getVid() == videoVid) {
				return toChannelVideo(data);
			}
		}
		return null;
	}

	/**
	 * Records a play: the video's earlier play is replaced. url is the local file of a play that
	 * did not come from the catalogue (download true).
	 */
	public void save(ChannelInfo info, Video video, long position, String url, int videoIndex, boolean download) {
		saveWithType(info, video, position, url, videoIndex, download, 0);
	}

	public void saveWithType(ChannelInfo info, Video video, long position, String url, int videoIndex, boolean download,
			int videoType) {
		ContentValues values = new ContentValues();
		values.put("vid", info.getVid());
		values.put("playCode", info.getPlayCode());
		values.put("title", info.getTitle());
		values.put("type", info.getType());
		values.put("act", info.getAct());
		values.put("imgurl", info.getSloturl());
		values.put("state", String.valueOf(info.getState()));
		values.put("mark", info.getMark());
		values.put("content", info.getContent());
		// The rows put the channel's title before this one (HistoryHelper.getVideoSubtitle): a served
		// "远方的灯 第1集" is kept as "第1集", as DatabaseHelper2.buildTitle joins them.
		String videoTitle = video.getTitle();
		if (videoTitle != null && !TextUtils.isEmpty(info.getTitle()) && videoTitle.startsWith(info.getTitle())) {
			videoTitle = videoTitle.substring(info.getTitle().length()).trim();
		}
		values.put("videotitle", videoTitle);
		values.put("videoplaycode", video.getPlayCode());
		values.put("videofilelength", video.fileLength);
		values.put("videoid", video.getVid());
		values.put("playposition", position);
		values.put("videourl", url);
		values.put("modifytime", System.currentTimeMillis());
		values.put("videoindex", videoIndex);
		values.put("isdownload", download ? 1 : 0);
		values.put("videotype", videoType);
		DatabaseHelper db = DatabaseHelper.getInstance(context);
		if (!TextUtils.isEmpty(url)) {
			db.delete(TABLE, "videourl=?", new String[] { url });
		} else {
			db.delete(TABLE, "vid=? AND videoid=?", new String[] { String.valueOf(info.getVid()), String.valueOf(video.getVid()) });
		}
		db.insert(TABLE, values);
	}

	/**
	 * Writes a listed record back in place (the history screen's, with its channel's type and state
	 * as served now): it keeps its own time, lastViewTime, so its place and date stay. The table has
	 * no column for duration, source and extra; update is true in the one call.
	 */
	public void save(ChannelInfo info, Video video, long position, String duration, String source, String extra,
			String lastViewTime, boolean update) {
		ContentValues values = new ContentValues();
		values.put("type", info.getType());
		values.put("state", String.valueOf(info.getState()));
		values.put("playposition", position);
		values.put("modifytime", Long.parseLong(lastViewTime));
		DatabaseHelper.getInstance(context).update(TABLE, values, "vid=? AND videoid=?",
				new String[] { String.valueOf(info.getVid()), String.valueOf(video.getVid()) });
	}

	/** Removes the channel (or the local file) from the history. */
	public void delete(ChannelVideo item) {
		DatabaseHelper db = DatabaseHelper.getInstance(context);
		if (item.localOnly && !TextUtils.isEmpty(item.url)) {
			db.delete(TABLE, "videourl=?", new String[] { item.url });
		} else {
			db.delete(TABLE, "vid=?", new String[] { String.valueOf(item.getChannelInfo().getVid()) });
		}
	}

	// ---- episode lists

	/**
	 * The channel's videos as list items, each marked watched when it was played and with its
	 * download state when it was downloaded; downloadedOnly keeps just the downloaded ones.
	 */
	public static ArrayList<DownloadItem> buildVideoList(Context context, ChannelInfo2 info, boolean downloadedOnly) {
		ArrayList<DownloadItem> list = new ArrayList<DownloadItem>();
		if (info == null || info.getVideoList() == null) {
			return list;
		}
		HashSet<Long> watched = new HashSet<Long>();
		ChannelVideo last = null; // the channel's last-played episode, which the detail resumes (its marker)
		for (ChannelVideo cv : new HistoryDataStore(context).getPlayedVideos(info.getVid())) {
			if (cv.video.getVid() == 0) {
				continue; // a virtual site's episode: its record (videoid 0) can't tell which episode it was
			}
			watched.add(cv.video.getVid());
			last = last == null || cv.viewTime > last.viewTime ? cv : last;
		}
		HashSet<Long> downloaded = downloadedVideos(context, info.getVid());
		for (Video v : info.getVideoList()) {
			boolean isDownloaded = downloaded.contains(v.getVid());
			if (downloadedOnly && !isDownloaded) {
				continue;
			}
			DownloadItem item = new DownloadItem();
			item.vid = v.vid;
			item.title = v.title;
			item.playCode = v.playCode;
			item.url = v.url;
			item.sloturl = v.sloturl;
			item.duration = v.duration;
			item.durationSecond = v.durationSecond;
			item.fileLength = v.fileLength;
			item.pay = v.pay;
			item.siteId = v.siteId;
			item.extid = v.extid;
			item.swfUrl = v.swfUrl;
			item.virtual = v.virtual;
			item.virtualID = v.virtualID;
			item.virtualTitle = v.virtualTitle;
			item.contentType = v.contentType;
			item.date = v.date;
			item.getPlayState().setWatched(watched.contains(v.getVid()));
			item.getMarker().setMarked(last != null && last.video.getVid() == v.getVid());
			if (isDownloaded) {
				item.downloadInfo = new DownloadItem.State();
				item.downloadInfo.setMarked(true);
			}
			list.add(item);
		}
		return list;
	}

	public static ArrayList<DownloadItem> getEpisodes(Context context, ChannelInfo2 info) {
		return buildVideoList(context, info, false);
	}

	/** The episodes offered for download (the series download screen), the downloaded ones marked. */
	public static ArrayList<DownloadItem> getDownloadItems(Context context, ChannelInfo2 info) {
		return buildVideoList(context, info, false);
	}

	/** The video ids of the channel's finished downloads. */
	private static HashSet<Long> downloadedVideos(Context context, long channelVid) {
		HashSet<Long> ids = new HashSet<Long>();
		Cursor c = null;
		try {
			c = DownloadDbHelper.getInstance(context).query(new String[] { "playlink_id" }, "control=3 AND channel_vid=?",
					new String[] { String.valueOf(channelVid) }, null);
			while (c != null && c.moveToNext()) {
				ids.add(c.getLong(0));
			}
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return ids;
	}
}
