/*
 * Background thread that fetches the tag list into activity.tags. It posts ShowChannelsRunnable to
 * the UI thread only when at least one tag came back, so showTags is never called for an empty or
 * failed fetch.
 */
package com.zalnera.androidphone.ui.entertainment;

import com.zalnera.android.data.channel.TagFetcher;
import com.zalnera.android.util.LogUtils;

class LoadChannelsThread extends Thread {
	
	final ChannelListActivity activity;
	
	

	LoadChannelsThread(ChannelListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		LogUtils.debug("load start");
		if ((activity.tags = TagFetcher.fetchTags(activity)) 
				!= null && activity.tags.size() > 0) {
			activity.runOnUiThread(new ShowChannelsRunnable(this));
		}
	}
}
