/*
 * Records the result of an update fetch on the about screen. pendingIndex becomes 1 when a newer
 * version exists and 0 otherwise. The list adapter is then refreshed to redraw the update row.
 */
package com.zalnera.androidphone.ui;

import com.zalnera.androidphone.update.UpdateCallback;
import com.zalnera.androidphone.update.UpdateInfo;
import com.zalnera.androidphone.update.UpdateManager;

import java.util.ArrayList;

/* package */class UpdateCheckCallback extends UpdateCallback {

	private final AboutUsActivity	activity;

	UpdateCheckCallback(AboutUsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUpdatesFetched(ArrayList<UpdateInfo> infos) {
		activity.pendingIndex = UpdateManager.hasNewerVersion(infos, activity)?1:0;
		// The adapter may not exist yet when the fetch returns early.
		if (activity.adapter != null) {
			activity.adapter.notifyDataSetChanged();
		}
	}

}
