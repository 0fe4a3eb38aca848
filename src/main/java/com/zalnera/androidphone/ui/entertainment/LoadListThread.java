/*
 * Background thread that fetches one page of ten channels for the activity's current page and
 * tagId. It passes the push client id, or an empty string when that id is empty, along with the
 * stored UUID. The result, null on failure, goes to ListResultRunnable on the UI thread.
 */
package com.zalnera.androidphone.ui.entertainment;

import android.text.TextUtils;

import com.zalnera.android.data.channel.ChannelFetcher;
import com.zalnera.android.data.channel.ChannelItem;
import com.zalnera.android.data.database.UUIDDatabaseHelper;
import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.push.getui.PushReceiver;

import java.util.ArrayList;

class LoadListThread extends Thread {
	
	final ChannelListActivity activity;
	
	LoadListThread(ChannelListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		LogUtils.debug("load start");
		// The page size of 10 matches the size check in ListResultRunnable that decides whether
		// more pages exist.
		ArrayList<ChannelItem> list = ChannelFetcher.fetchChannels(activity,
				activity.page, 10, activity.tagId, TextUtils.isEmpty(PushReceiver.getClientId()) ? "" : PushReceiver.getClientId(), UUIDDatabaseHelper.getInstance(activity).getUUID());
		activity.runOnUiThread(new ListResultRunnable(this,list));
	}
}
