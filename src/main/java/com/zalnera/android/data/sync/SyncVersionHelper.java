package com.zalnera.android.data.sync;

import android.content.Context;
import android.os.SystemClock;

import com.zalnera.android.data.database.SyncDatabaseHelper;
import com.zalnera.android.data.model.SyncRoot;

/**
 * The version of a record changed now: the sync server's time, estimated from the server time of
 * the list's last sync plus the time since (the device's clock when the list was never synced).
 */
public class SyncVersionHelper {

	public static long getVersion(Context context, String username, String listType) {
		SyncRoot root = SyncDatabaseHelper.getInstance(context).loadSyncRoot(username, listType);
		if (root == null || root.lastSyncTime <= 0) {
			return System.currentTimeMillis();
		}
		return root.lastSyncTime + (SystemClock.elapsedRealtime() - root.serverTime);
	}
}
