package com.zalnera.android.data.sync;

import android.content.Context;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.database.DatabaseHelper2;
import com.zalnera.android.data.database.SyncDatabaseHelper;
import com.zalnera.android.data.model.ChannelInfo;
import com.zalnera.android.data.model.FavoriteItem;
import com.zalnera.android.data.model.SyncItem;
import com.zalnera.android.network.ParseUtil;

import java.util.ArrayList;
import java.util.UUID;

/**
 * 收藏与同步: the logged-in user's favourites (add, save, remove, list, updated count), and one
 * sync pass of a list ("Recent" or "Favorites") with the sync server.
 */
public class SyncManager {
	private final Context context;
	private final String username;
	private final boolean upload;

	public SyncManager(Context context, String username, boolean upload) {
		this.context = context.getApplicationContext();
		this.username = username;
		this.upload = upload;
	}

	/** For the user logged in now. */
	public static SyncManager getInstance(Context context) {
		return new SyncManager(context, AccountPreferences.getUsername(context), false);
	}

	/**
	 * One sync pass of the list: the local changes go up first, then the server's list comes down
	 * (only down when this manager was made for downloading). True when the pass succeeded.
	 */
	public boolean sync(DatabaseHelper2 store, String category) {
		SyncDatabaseHelper machine = SyncDatabaseHelper.getInstance(context);
		boolean ok = true;
		if (upload) {
			ok = new SyncTask(context, username, true).runSync(machine, category);
		}
		return new SyncTask(context, username, false).runSync(machine, category) && ok;
	}

	public ArrayList<FavoriteItem> getFavorites() {
		return DatabaseHelper2.getInstance(context).getFavorites(username);
	}

	public boolean isFavorite(String vid) {
		return DatabaseHelper2.getInstance(context).findFavorite(username, vid) != null;
	}

	/** Adds the channel (with the video being watched) to the favourites. */
	public void addFavorite(ChannelInfo channel, long videoVid) {
		FavoriteItem item = new FavoriteItem();
		item.uuid = UUID.randomUUID().toString();
		item.username = username;
		item.channelId = String.valueOf(channel.getVid());
		item.vid = item.channelId;
		item.channelType = channel.getType();
		item.title = channel.getTitle();
		item.imageUrl = channel.getImgurl();
		item.vt = ParseUtil.parseInt(channel.vt);
		item.coverType = channel.vsValue;
		item.lastVideoTitle = channel.vsTitle;
		item.videoId = String.valueOf(videoVid);
		saveFavorite(item);
	}

	public void saveFavorite(FavoriteItem item) {
		if (item.username == null) {
			item.username = username;
		}
		DatabaseHelper2.getInstance(context).saveFavorite(item);
	}

	public void removeFavorite(String vid) {
		FavoriteItem item = DatabaseHelper2.getInstance(context).findFavorite(username, vid);
		if (item != null) {
			DatabaseHelper2.getInstance(context).deleteFavorite(item);
		}
	}

	public void deleteFavorite(String vid) {
		removeFavorite(vid);
	}

	/** The user opened the favourite: its new episodes are no longer counted. */
	public void markViewed(FavoriteItem item) {
		SyncItem viewed = new SyncItem();
		viewed.id = item.channelId != null ? item.channelId : item.vid;
		FavoritesDataManager.getInstance(context).setRead(viewed);
	}

	/** Favourites whose channel got new episodes since the user last saw them. */
	public int getUpdatedCount() {
		return FavoritesDataManager.getInstance(context).getUpdatedCount();
	}
}
