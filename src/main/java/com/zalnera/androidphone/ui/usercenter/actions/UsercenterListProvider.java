/*
 * Builds the short preview lists for the user center: tribe counters, downloads, watch history,
 * favorites and live reminders, as UsercenterItem rows whose data objects match the casts in
 * UsercenterItemActions. Medal, share and favorite counts from DataService are written to
 * AccountPreferences, and the cached values are read back when the service gives no data.
 * Download, history, favorite and live lists are capped at two rows. The live list is first pruned
 * of programs outside their alarm window, then reordered so that programs with status 8 come
 * first.
 */
package com.zalnera.androidphone.ui.usercenter.actions;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.achievement.ShareListResponse;
import com.zalnera.android.data.achievement.FavoriteList;
import com.zalnera.android.data.achievement.TribeMedal;
import com.zalnera.android.data.achievement.Achievement;
import com.zalnera.android.data.achievement.AchieveFilter;
import com.zalnera.android.data.database.DownloadDbHelper;
import com.zalnera.android.data.database.LiveProgramStore;
import com.zalnera.android.data.database.DatabaseHelper2;
import com.zalnera.android.data.history.HistoryDataStore;
import com.zalnera.android.data.model.ChannelVideo;
import com.zalnera.android.data.model.FavoriteItem;
import com.zalnera.android.data.model.LiveProgram;
import com.zalnera.android.data.model.live.LiveStatus;
import com.zalnera.android.data.sync.SyncManager;
import com.zalnera.android.download.extend.DownloadManager;
import com.zalnera.android.download.provider.DownloadInfo;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.ui.history.HistoryHelper;
import com.zalnera.androidphone.ui.live.LiveAlarmUtils;
import com.zalnera.androidphone.ui.usercenter.template.UsercenterItem;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;
import java.util.Date;

public class UsercenterListProvider {

	/**
	 * Null or empty lists count as 0; getTribeEntries calls this with 1 for earned medals and 0
	 * for medals waiting to be claimed.
	 */
	private static int countByStatus(ArrayList<Achievement> medals, int status) {
		int count = 0;
		if (medals == null || medals.size() == 0) {
			return count;
		}
		for (Achievement a : medals) {
			if (a.getStatus() == status) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Keeps the text returned by getLiveStatus except for two statuses read from the static field:
	 * 4 becomes the replay label when the program is reservable, and 0 becomes the not-started
	 * label.
	 */
	private static String getLiveStatusLabel(LiveProgram record) {
		String status = LiveStatus.getLiveStatus(record.getStartTime(), record.getEndTime(), "yyyy-MM-dd HH:mm:ss");
		switch (LiveStatus.status) {
		case 4:
			if (LiveAlarmUtils.isReservable(record)) {
				status = "回看";
			}
			break;
		case 0:
			status = "未开始";
			break;
		}
		return status;
	}

	/**
	 * Types 1, 2, 3 and 75099 get a formatted hint only when vt is 21, coverType is "3" or "4" and
	 * a last title exists; types 4 and 210784 show the last title; every other case returns an
	 * empty string.
	 */
	public static String getUpdateLabel(Context context, FavoriteItem fav) {
		String temp = "";
		int type = ParseUtil.parseInt(fav.type);
		if (type == 1 || type == 75099 || type == 2 || type == 3) {
			if (21 == fav.vt) {
				if ("3".equals(fav.coverType)) {
					if ((fav.lastVideoTitle != null) && (fav.lastVideoTitle.length() > 0)) {
						temp = context.getString(R.string.category_cover_quan, fav.lastVideoTitle);
					}
				} else if ("4".equals(fav.coverType)) {
					if ((fav.lastVideoTitle != null) && (fav.lastVideoTitle.length() > 0)) {
						temp = context.getString(R.string.category_cover_jishu, fav.lastVideoTitle);
					}
				}
			}
		} else if (type == 4 || type == 210784) {
			String lastVideoTitle = fav.lastVideoTitle;
			if (!TextUtils.isEmpty(lastVideoTitle)) {
				// For example "12345678abc" yields 更新至1234-56-78期; any text after the eighth digit
				// is dropped.
				if (lastVideoTitle.matches("[0-9]{8}.*")) {
					//以八位日期打头时，按照YYYY-MM-DD的格式显示。
					temp = "更新至" + String.format("%s-%s-%s期", lastVideoTitle.substring(0, 4), lastVideoTitle.substring(4, 6), lastVideoTitle.substring(6, 8));
				} else {
					temp = fav.lastVideoTitle;
				}
			}
		}
		return temp;
	}

	/**
	 * For channel types "2" and "3", a title that ParseUtil reads as greater than 0 is wrapped in
	 * the episode format; the result goes before the channel name with two spaces, or only the
	 * name is returned when the title is null or equals it ignoring case.
	 */
	private static String getDownloadTitle(DownloadInfo download, Context context) {
		String name = download.channelName;
		String sub = download.videoTitle;
		if (("2".equals(download.channelType) || "3".equals(download.channelType)) && ParseUtil.parseInt(sub) > 0) {
			sub = context.getString(R.string.recent_lastview_subvideo, sub);
		}
		if (sub == null || sub.equalsIgnoreCase(name)) {
			return name;
		}else {
			return new StringBuilder(sub).append("  ").append(name).toString();
		}
	}
	
	/**
	 * A response gives its post count (0 when posts are null) and refreshes the cached count; a
	 * null response falls back to the count stored by an earlier call.
	 */
	private static int getShareCount(Context context) {
		ShareListResponse share = DataService.get(context).getTribeShare(AccountPreferences.getUsername(context));
		int shareCount;
		if (share != null) {
			if (share.getPosts() != null) {
				shareCount = share.getPosts().size();
			} else {
				shareCount = 0;
			}
			AccountPreferences.putTribeShareCount(context, shareCount);
		} else {
			shareCount = AccountPreferences.getTribeShareCount(context);
		}
		return shareCount;
	}
	
	/**
	 * Follows the same fetch-then-cache pattern as getShareCount, for favorited posts.
	 */
	private static int getFavoriteCount(Context context) {
		FavoriteList favorite = DataService.get(context).getTribeFavortie(AccountPreferences.getUsername(context));
		int favoriteCount;
		if (favorite != null) {
			if (favorite.getPosts() != null) {
				favoriteCount = favorite.getPosts().size();
			} else {
				favoriteCount = 0;
			}
			AccountPreferences.putTribeFavoriteCount(context, favoriteCount);
		} else {
			favoriteCount = AccountPreferences.getTribeFavoriteCount(context);
		}
		return favoriteCount;
	}

	/**
	 * Returns null rather than an empty list when logged out, so callers must check for null;
	 * otherwise it always returns three rows, typed 108, 109 and 110.
	 */
	public static ArrayList<UsercenterItem> getTribeEntries(Context context) {
		if (!AccountPreferences.getLogin(context)) {
			return null;
		}
		int personalCount;
		int waitCount;
		TribeMedal medal = DataService.get(context).getTribeMedalList(AccountPreferences.getUsername(context), AchieveFilter.all.toString());
		if (medal != null && medal.getMedals() != null) {
			ArrayList<Achievement> medals = medal.getMedals();
			personalCount = countByStatus(medals, 1);
			waitCount = countByStatus(medals, 0);
			AccountPreferences.putMedalCount(context, personalCount);
			AccountPreferences.putWaitMedalCount(context, waitCount);
		} else {
			personalCount = AccountPreferences.getMedalCount(context);
			waitCount = AccountPreferences.getWaitMedalCount(context);
		}
		
		int shareCount = getShareCount(context);
		int favoriteCount = getFavoriteCount(context);
		
		ArrayList<UsercenterItem> items = new ArrayList<UsercenterItem>();
		
		UsercenterItem medalItem = new UsercenterItem(); // 个人勋章
		medalItem.setName("medal");
		// The waiting count takes priority: 2 waiting and 5 earned shows the waiting message, not
		// the earned one.
		if (waitCount > 0) {
			medalItem.setLabel("有" + waitCount + "个勋章等你领取");
		} else {
			medalItem.setLabel("我已获得" + personalCount + "个勋章");
		}
		medalItem.setType(108);
		items.add(medalItem);
		
		UsercenterItem shareItem = new UsercenterItem(); // 分享
		shareItem.setName("share");
		shareItem.setLabel("我分享了" + shareCount + "个帖子");
		shareItem.setType(109);
		items.add(shareItem);
		
		UsercenterItem favoriteItem = new UsercenterItem(); // 收藏
		favoriteItem.setName("share");
		favoriteItem.setLabel("我收藏了" + favoriteCount + "个帖子");
		favoriteItem.setType(110);
		items.add(favoriteItem);
		
		return items;
	}

	public static ArrayList<UsercenterItem> getDownloadEntries(Context context) {
		ArrayList<UsercenterItem> usercenterItems = new ArrayList<UsercenterItem>();
		ArrayList<DownloadInfo> downloadingSingles = DownloadManager.getInstance(context).getAllTasks("video");
		if (downloadingSingles != null && downloadingSingles.size() > 0) {
			// Walks backwards so each removal leaves the indices still to visit unchanged; only
			// tasks whose control is RUN or WAIT are kept.
			for (int i = downloadingSingles.size() - 1; i >= 0; i--) {
				if (downloadingSingles.get(i).mControl != DownloadInfo.CONTROL_RUN && downloadingSingles.get(i).mControl != DownloadInfo.CONTROL_WAIT) {
					downloadingSingles.remove(i);
				}
			}
			if (downloadingSingles.size() == 1) {
				UsercenterItem item = new UsercenterItem(); // 单个下载视频
				DownloadInfo info = downloadingSingles.get(0);
				long total = info.mTotalBytes;
				long current = info.mCurrentBytes;
				int percent = 0;
				if (total > 0) {
					// Multiplying before dividing keeps the long arithmetic exact enough: 30 of
					// 120 bytes gives 3000 / 120 = 25, and a total of 0 or less leaves 0.
					percent = (int) ((current * 100) / total);
				}
				item.setLabel(getDownloadTitle(info, context));
				item.setExtra("已完成" + percent + "%");
				item.setName(new StringBuilder(String.valueOf(info.mId)).toString());
				item.setType(101);
				item.setData(downloadingSingles.get(0));
				usercenterItems.add(item);
			} else if (downloadingSingles.size() > 1) {
				UsercenterItem item = new UsercenterItem(); // 多个正在下载视频
				// With several active tasks only the first task's progress is shown, and this row
				// gets no data object.
				DownloadInfo info = downloadingSingles.get(0);
				long total = info.mTotalBytes;
				long current = info.mCurrentBytes;
				int percent = 0;
				if (total > 0) {
					percent = (int) ((current * 100) / total);
				}
				item.setLabel(new StringBuilder(String.valueOf(downloadingSingles.size())).append("个视频正在下载").toString());
				item.setExtra("当前已完成" + percent + "%");
				item.setName(new StringBuilder(String.valueOf(info.mId)).toString());
				item.setType(102);
				usercenterItems.add(item);
			}
		}
		Cursor c = DownloadDbHelper.queryAll(context);
		if (c == null) {
			return usercenterItems;
		}
		try {
			// The cap counts the active-download row already added, so at most one database row
			// follows it.
			while (c.moveToNext() && usercenterItems.size() < 2) {
				UsercenterItem item = new UsercenterItem();
				DownloadInfo info = LiveHelper.toDownloadInfo(c);
				// 多集，或单集且类型为 21/22 时按视频集显示
				if (info.videoCount > 1 || (info.videoCount == 1 && ("21".equals(info.channelVt) || "22".equals(info.channelVt)))) {
					if (TextUtils.isEmpty(info.channelName)) {
						item.setLabel("未知视频集");
					} else {
						item.setLabel(info.channelName);
					}
					item.setType(104);
				} else {
					item.setType(103);
					String label = null;
					// A videoCount of -1 uses the video title, formatted as an episode when it
					// parses above 0; an empty result, or any other count, falls back to mTitle.
					if (info.videoCount == -1) {
						String title = info.videoTitle;
						if (ParseUtil.parseInt(title) > 0) {
							title = context.getString(R.string.recent_lastview_subvideo, title);
						}
						label = title;
					}
					if (TextUtils.isEmpty(label)) {
						label = info.mTitle;
					}
					item.setLabel(label);
				}
				// The mId text is what openDownloadFolder later compares with the _id column.
				item.setName(new StringBuilder(String.valueOf(info.mId)).toString());
				item.setData(info);
				usercenterItems.add(item);
			}
		} catch (Exception e) {
			// Errors while reading rows are only logged, and the rows built so far are still
			// returned.
			LogUtils.error("UsercenterDataFillUtil:" + e);
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return usercenterItems;
	}

	/**
	 * Logged-out users get up to two type 105 rows holding ChannelVideo data; logged-in users get
	 * up to two type 106 rows holding FavoriteItem data.
	 */
	public static ArrayList<UsercenterItem> getHistoryEntries(Context context) {
		HistoryDataStore mHistoryService = new HistoryDataStore(context);
		ArrayList<UsercenterItem> usercenterItems = new ArrayList<UsercenterItem>();
		if (!AccountPreferences.getLogin(context)) {
			ArrayList<ChannelVideo> channels = mHistoryService.getHistory();
			if (channels != null && channels.size() > 0) {
				for (int i = 0; i < channels.size() && usercenterItems.size() < 2; i++) {
					UsercenterItem item = new UsercenterItem(); // 非登录历史记录
					item.setLabel(new StringBuilder(String.valueOf(HistoryHelper.getChannelTitle(channels.get(i)))).append(" ").append(HistoryHelper.getVideoSubtitle(context, channels.get(i))).toString());
					item.setType(105);
					item.setData(channels.get(i));
					item.setExtra(HistoryHelper.getDateLabel(context, channels.get(i).getViewTime()));
					usercenterItems.add(item);
				}
			}
		} else {
			String userId = AccountPreferences.getUsername(context);
			//合并本地历史记录和收藏库中的记录
			ArrayList<ChannelVideo> history = mHistoryService.getHistory();
			ArrayList<FavoriteItem> existing = DatabaseHelper2.getInstance(context).queryFavorites(userId);
			if (history != null && !history.isEmpty()) {
				// 将直播历史记录补入收藏记录中
				for (ChannelVideo h : history) {
					if (h.isLive()){// 如果是直播
						FavoriteItem live = new FavoriteItem();
						live.vid = h.channel.getVid() + "";
						live.title = h.channel.getTitle();
						live.subVid = h.subChannel.getVid() + "";
						// Integer division truncates, so a position of 90500 becomes 90.
						live.playPosition = h.playPosition / 1000;
						live.live = h.live;
						live.playUrl = h.playUrl;
						live.label = DatabaseHelper2.buildLabel(
								h.channel, h.subChannel);
						live.viewTime = h.getViewTime();
						// Live entries are appended after the database records, so when there are
						// two or more of those, no live entry reaches the capped list.
						existing.add(live);
					}
				}
			}
			if (existing != null && existing.size() > 0) {
				for (int i = 0; i < existing.size() && usercenterItems.size() < 2; i++) {
					UsercenterItem item = new UsercenterItem(); // 登录历史记录
					item.setLabel(HistoryHelper.getRecordTitle(existing.get(i)));
					item.setType(106);
					item.setData(existing.get(i));
					item.setExtra(HistoryHelper.getDateLabel(context, existing.get(i).viewTime));
					usercenterItems.add(item);
				}
			}
		}
		return usercenterItems;
	}

	/**
	 * Returns an empty list when logged out or when SyncManager holds no favorites; otherwise at
	 * most two rows of type 3, each named by its favorite id.
	 */
	public static ArrayList<UsercenterItem> getFavoriteEntries(Context context) {
		SyncManager mSyncManager = SyncManager.getInstance(context);
		ArrayList<FavoriteItem> existing = mSyncManager.getFavorites();
		ArrayList<UsercenterItem> usercenterItems = new ArrayList<UsercenterItem>();
		if (!AccountPreferences.getLogin(context) || existing == null || existing.size() <= 0) {
			return usercenterItems;
		}
		for (int i = 0; i < existing.size() && usercenterItems.size() < 2; i++) {
			UsercenterItem item = new UsercenterItem();
			item.setName(existing.get(i).id);
			item.setLabel(existing.get(i).title);
			item.setType(3);
			item.setExtra(UsercenterListProvider.getUpdateLabel(context, existing.get(i)));
			item.setData(existing.get(i));
			usercenterItems.add(item);
		}
		return usercenterItems;
	}

	public static ArrayList<UsercenterItem> getLiveEntries(Context context) {
		LiveProgramStore store = new LiveProgramStore(context);
		ArrayList<LiveProgram> existing = store.getPrograms();
		for (int i = 0; i < existing.size(); i++) {
			LiveProgram record = existing.get(i);
			// Programs outside their window have their alarm cancelled and are removed from both
			// the store and the list before any rows are built.
			if (!LiveAlarmUtils.isWithinWindow(record, new Date())) {
				LiveAlarmUtils.cancelAlarm(context, store, record, 43);
				store.remove(record);
				existing.remove(record);
				// Steps i back because the removal shifts the next program into the current index.
				i--;
			}
		}
		// 正在直播的节目移到列表前面
		int oldPos = 0;
		// This is a stable partition: each status 8 program moves to slot oldPos, and both groups
		// keep their order, so statuses [0, 8, 4, 8] become [8, 8, 0, 4].
		for (int i = 0; i < existing.size(); i++) {
			LiveProgram record2 = existing.get(i);
			// The status must be read from LiveStatus.status after this call, because the call's
			// return value is discarded.
			LiveStatus.getLiveStatus(record2.getStartTime(), record2.getEndTime(), "yyyy-MM-dd HH:mm:ss");
			if (LiveStatus.status == 8) {
				if (i != oldPos) {
					existing.remove(i);
					existing.add(oldPos, record2);
				}
				oldPos++;
			}
		}

		ArrayList<UsercenterItem> usercenterItems = new ArrayList<UsercenterItem>();
		if (existing == null || existing.size() <= 0) {
			return usercenterItems;
		}
		// Each row carries the LiveProgram, which is the type playLiveProgram casts its data to,
		// and shows getLiveStatusLabel as its extra.
		for (int i = 0; i < existing.size() && usercenterItems.size() < 2; i++) {
			UsercenterItem item = new UsercenterItem();
			item.setName(existing.get(i).getId());
			item.setLabel(existing.get(i).getTitle());
			item.setType(4);
			item.setData(existing.get(i));
			item.setExtra(UsercenterListProvider.getLiveStatusLabel(existing.get(i)));
			usercenterItems.add(item);
		}
		return usercenterItems;
	}
	
}
