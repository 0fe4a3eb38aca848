package com.zalnera.android.data.database;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.zalnera.android.data.model.ChannelInfo;
import com.zalnera.android.data.model.FavoriteItem;
import com.zalnera.android.data.model.SyncItem;
import com.zalnera.android.data.model.Video;

import java.util.ArrayList;
import java.util.UUID;

/**
 * 观看记录与收藏: the user's watch records ("Recent") and favourites ("Favorites") as FavoriteItems,
 * kept in the sync table, from where SyncTask exchanges them with the sync server. A removed record
 * stays marked (sync_status 3) until the server took its removal.
 */
public class DatabaseHelper2 {
	public static final String RECENT = "Recent";
	public static final String FAVORITES = "Favorites";
	/** sync table video_type of a watched video */
	private static final String VIDEO_TYPE = "3";

	private static DatabaseHelper2 instance;

	private final Context context;

	protected DatabaseHelper2(Context context) {
		this.context = context;
	}

	public static synchronized DatabaseHelper2 getInstance(Context context) {
		if (instance == null) {
			instance = new DatabaseHelper2(context.getApplicationContext());
		}
		return instance;
	}

	public static void init(Context context) {
		getInstance(context);
	}

	private SyncDatabaseHelper sync() {
		return SyncDatabaseHelper.getInstance(context);
	}

	// ---- titles

	/** The video's own title, or the channel's when the video has none. */
	public static String getVideoTitle(ChannelInfo info, Video video) {
		if (video != null && !TextUtils.isEmpty(video.getTitle())) {
			return video.getTitle();
		}
		return info == null ? "" : info.getTitle();
	}

	/** "channel video" (e.g. "远方的灯 第3集"), or the video's title alone when it begins with the channel's (as served). */
	public static String buildTitle(ChannelInfo channel, Video video) {
		String title = channel == null ? "" : channel.getTitle();
		String videoTitle = getVideoTitle(channel, video);
		if (TextUtils.isEmpty(title) || videoTitle.startsWith(title)) {
			return videoTitle;
		}
		return title + " " + videoTitle;
	}

	public static String getTitle(ChannelInfo channel, Video video) {
		return buildTitle(channel, video);
	}

	public static String buildDownloadTitle(ChannelInfo channel, Video video) {
		return buildTitle(channel, video);
	}

	public static String buildVideoTitle(ChannelInfo channel, Video video) {
		return getVideoTitle(channel, video);
	}

	public static String buildSubTitle(ChannelInfo channel, Video video) {
		return getVideoTitle(channel, video);
	}

	public static String buildLabel(ChannelInfo channel, Video subChannel) {
		return buildTitle(channel, subChannel);
	}

	// ---- records

	private static FavoriteItem toFavorite(SyncItem s) {
		FavoriteItem f = new FavoriteItem();
		f.username = s.user;
		f.category = s.type;
		f.uuid = s.uuid;
		f.id = s.id;
		f.vid = s.id;
		f.channelId = s.id;
		f.channelVid = s.id;
		f.channelType = s.videoClassify;
		f.type = s.videoClassify;
		f.title = s.name;
		f.videoName = s.subName;
		f.videoTitle = s.subName;
		f.videoId = s.subId;
		f.videoVid = s.subId;
		f.subVid = s.subId;
		f.position = (int) s.pos;
		f.playPosition = (int) s.pos;
		f.duration = (int) s.duration;
		f.flags = s.property;
		f.imageUrl = s.picInfo;
		f.vt = s.vt;
		f.videoType = s.vt;
		f.coverType = s.vsValue;
		f.updateType = s.vsValue;
		f.lastVideoTitle = s.vsTitle;
		f.updateInfo = s.vsTitle;
		f.state = s.state;
		f.deleted = s.deleted;
		f.viewTime = s.modifyTime;
		f.watchTime = s.modifyTime;
		return f;
	}

	private static SyncItem toSync(FavoriteItem f, String category) {
		SyncItem s = new SyncItem();
		s.user = f.username;
		s.type = TextUtils.isEmpty(f.category) ? category : f.category;
		s.uuid = TextUtils.isEmpty(f.uuid) ? UUID.randomUUID().toString() : f.uuid;
		s.id = !TextUtils.isEmpty(f.channelId) ? f.channelId : f.vid;
		s.videoClassify = !TextUtils.isEmpty(f.channelType) ? f.channelType : f.type;
		s.name = f.title;
		s.subName = !TextUtils.isEmpty(f.videoName) ? f.videoName : f.videoTitle;
		s.subId = !TextUtils.isEmpty(f.videoId) ? f.videoId : f.subVid;
		s.pos = f.position;
		s.duration = f.duration;
		s.property = f.flags;
		s.picInfo = !TextUtils.isEmpty(f.imageUrl) ? f.imageUrl : f.slotUrl;
		s.vt = f.vt;
		s.vsValue = f.coverType;
		s.vsTitle = f.lastVideoTitle;
		s.state = f.state;
		s.videoType = VIDEO_TYPE;
		s.device = "1";
		s.modifyTime = now();
		return s;
	}

	/** Now in the unit of the sync server's times, which HistoryHelper.getDateLabel reads: 100 ns ticks since 1601 (SyncApi.fileTimeToMillis). */
	private static long now() {
		return (System.currentTimeMillis() + 11644473600000L) * 10000L;
	}

	private ArrayList<FavoriteItem> query(String user, String category, String id) {
		ArrayList<FavoriteItem> list = new ArrayList<FavoriteItem>();
		String where = "user=? AND type=? AND (sync_status IS NULL OR sync_status != 3)" + (id == null ? "" : " AND id=?");
		String[] args = id == null ? new String[] { user, category } : new String[] { user, category, id };
		for (SyncItem item : sync().queryItems(where, args, "modify_time DESC", null)) {
			list.add(toFavorite(item));
		}
		return list;
	}

	/** The user's watch records, the latest first. */
	public ArrayList<FavoriteItem> getRecords(String username) {
		return query(username, RECENT, null);
	}

	public ArrayList<FavoriteItem> getHistoryByUser(String username) {
		return getRecords(username);
	}

	public ArrayList<FavoriteItem> query(String username) {
		return getRecords(username);
	}

	/** The user's watch record of a channel, or null. */
	public FavoriteItem queryRecord(String username, String channelId) {
		ArrayList<FavoriteItem> list = query(username, RECENT, channelId);
		return list.isEmpty() ? null : list.get(0);
	}

	/** Stores a watch record (uploadFromServer: it came from the sync server, so it is not sent back). */
	public void saveRecord(FavoriteItem item, boolean uploadFromServer) {
		sync().saveItem(toSync(item, RECENT), uploadFromServer);
	}

	/** Writes back a record's refreshed type and state: it keeps its own time (a new play, saveRecord, is stamped now). */
	public void updateRecord(FavoriteItem item) {
		SyncItem s = toSync(item, RECENT);
		s.modifyTime = item.watchTime;
		sync().saveItem(s, false);
	}

	/** Removes a record: it is marked removed until the next sync sends the removal. */
	public void delete(FavoriteItem item, boolean uploadFromServer) {
		SyncItem s = toSync(item, RECENT);
		if (uploadFromServer) {
			DatabaseHelper.getInstance(context).delete("sync", "user=? AND type=? AND id=?", new String[] { s.user, s.type, s.id });
		} else {
			ContentValues values = new ContentValues();
			values.put("sync_status", 3);
			values.put("modify_time", now());
			DatabaseHelper.getInstance(context).update("sync", values, "user=? AND type=? AND id=?", new String[] { s.user, s.type, s.id });
		}
	}

	/** The user's watch records (the user centre's 观看记录 row reads them under this name). */
	public ArrayList<FavoriteItem> queryFavorites(String username) {
		return getRecords(username);
	}

	/** The user's watch record of a channel (the player's downloads list reads it under this name). */
	public FavoriteItem getFavorite(String username, String channelId) {
		return queryRecord(username, channelId);
	}

	/** The user's favourites, the latest first. */
	public ArrayList<FavoriteItem> getFavorites(String username) {
		return query(username, FAVORITES, null);
	}

	public FavoriteItem findFavorite(String username, String channelId) {
		ArrayList<FavoriteItem> list = query(username, FAVORITES, channelId);
		return list.isEmpty() ? null : list.get(0);
	}

	public void saveFavorite(FavoriteItem item) {
		item.category = FAVORITES;
		sync().saveItem(toSync(item, FAVORITES), false);
	}

	public void deleteFavorite(FavoriteItem item) {
		item.category = FAVORITES;
		delete(item, false);
	}
}
