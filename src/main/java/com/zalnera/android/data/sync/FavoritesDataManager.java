/*
 * Tracks which favorited channels have changed titles and announces this by broadcast. One
 * process-wide instance, holding the application context, loads the list from getDataList, asks
 * DataService in batches for current channel details, and compares each returned title with the
 * stored one. Changed items are marked updated and saved, while updatedCount holds the number of
 * updated items and setRead lowers it. refreshFavorites always sends a refresh broadcast, and also
 * an update broadcast when the count is positive.
 */
package com.zalnera.android.data.sync;

import android.content.Context;
import android.content.Intent;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.database.SyncDatabaseHelper;
import com.zalnera.android.data.model.ChannelDetailInfo;
import com.zalnera.android.data.model.SyncItem;
import com.zalnera.android.util.LogUtils;

import java.util.ArrayList;

public class FavoritesDataManager {
	private Context context;
	private int updatedCount = 0;
	private static FavoritesDataManager instance = null;

	private FavoritesDataManager(Context context) {
		this.context = context;
	}

	/**
	 * Not synchronized; the first caller's application context is kept for the life of the
	 * process.
	 */
	public static FavoritesDataManager getInstance(Context context) {
		if (instance == null) {
			instance = new FavoritesDataManager(context.getApplicationContext());
		}
		return instance;
	}

	private void sendRefreshBroadcast() {
		Intent intent = new Intent(
				"com.zalnera.android.data.sync.FavoritesDataRefresh");
		context.sendBroadcast(intent);
	}

	private void sendUpdateBroadcast() {
		Intent intent = new Intent(
				"com.zalnera.android.data.sync.FavoritesDataUpdate");
		context.sendBroadcast(intent);
	}

	private SyncItem findItem(String id) {
		return SyncDatabaseHelper.getInstance(context).getFavorite(
				AccountPreferences.getUid(context), id);
	}

	/**
	 * 刷新收藏列表状态数据
	 */
	public void refreshFavorites(String versionKey) {
		ArrayList<SyncItem> dataList = this.getDataList();
		ArrayList<String> channels = new ArrayList<String>();
		// Starts from the items already flagged updated and changes when a lookup flips an item's
		// flag.
		int count = 0;
		for (int i = 0; i < dataList.size(); i++) {
			SyncItem item = dataList.get(i);
			// Only items with vt 21 are queried for details; every item still counts toward
			// updated.
			if (item.vt == 21) {
				channels.add(item.id);
			}
			if (item.updated == 1) {
				count++;
			}
			// A batch is sent once it holds seven ids, or at the last item if any ids are pending.
			// For example, 15 such items go out as 7, 7 and 1.
			if (channels.size() > 6
					|| (channels.size() > 0 && i + 1 == dataList.size())) {
				try {
					for (ChannelDetailInfo channelDetailInfo : DataService.getInstance(context)
							.getChannelListDetailByVids(channels).getChannelInfos()) {
						if (channelDetailInfo != null) {
							SyncItem localItem = findItem(new StringBuilder(
									String.valueOf(channelDetailInfo.getVid()))
									.toString());
							boolean isUpdated = false;
							// Items with no local copy, or with a null title on either side, are
							// left untouched.
							if (localItem != null && localItem.vsTitle != null
									&& channelDetailInfo.vsTitle != null) {
								// Titles of equal length are compared directly. Otherwise a remote
								// title starting with eight digits is reformatted first, e.g.
								// 12345678xyz becomes 1234-56-78期, with any text after the digits
								// dropped.
								if (channelDetailInfo.vsTitle.length() == localItem.vsTitle
										.length()) {
									if (!localItem.vsTitle
											.equals(channelDetailInfo.vsTitle)) {
										isUpdated = true;
									}
								} else {
									String update = channelDetailInfo.vsTitle;
									if (update.matches("[0-9]{8}.*")) {
										update = String.format("%s-%s-%s期",
												update.substring(0, 4),
												update.substring(4, 6),
												update.substring(6, 8));
									}
									if (!localItem.vsTitle.equals(update)) {
										isUpdated = true;
									}
								}
								if (isUpdated) {
									boolean wasUpdated = localItem.updated == 1;
									// An empty remote title clears the flag instead of setting it.
									if (channelDetailInfo.vsTitle.length() > 0) {
										localItem.updated = 1/* true */;
									} else {
										localItem.updated = 0/* false */;
									}
									// The raw remote title is stored, not the reformatted one, so
									// the next refresh compares against it.
									localItem.vsTitle = channelDetailInfo.vsTitle;
									localItem.vsValue = channelDetailInfo.vsValue;
									SyncDatabaseHelper.getInstance(context)
											.saveItem(localItem, true);
									// The count changes only when the flag actually flips, so an
									// item that was already updated is not counted twice.
									if (localItem.updated == 1 && !wasUpdated) {
										count++;
									} else if (localItem.updated != 1 && wasUpdated) {
										count--;
									}
								}
							}
						}
					}
				} catch (Exception e) {
					// A failed batch is logged and skipped; its ids are still cleared below so
					// later batches go ahead.
					LogUtils.error("" +e);
				}
				channels.clear();
			}
		}
		// Replaces the running total, so reads done with setRead since the last refresh are
		// recounted from the database.
		updatedCount = count;
		if (updatedCount > 0) {
			sendUpdateBroadcast();
		}
		sendRefreshBroadcast();
	}

	public ArrayList<SyncItem> getDataList() {
		return SyncDatabaseHelper.getInstance(context).getUnsyncedFavorites(
				AccountPreferences.getUid(context));
	}

	public int getUpdatedCount() {
		return updatedCount;
	}

	/**
	 * 设置已读
	 * 
	 * @param item
	 */
	public void setRead(SyncItem item) {
		if (item != null) {
			SyncItem localItem = findItem(item.id);
			if (localItem != null && localItem.updated == 1/* true */) {
				localItem.updated = 0/* false */;
				// Decrements only when the stored flag was set, which keeps the count in step with
				// the database.
				updatedCount--;
				SyncDatabaseHelper.getInstance(context).saveItem(localItem,
						true);
			}
		}
	}
}
