package com.zalnera.androidphone.update;

import java.util.ArrayList;

/**
 * Told by UpdateCheckTask what the update server answered (null when the check failed). By default
 * the result is handed on to onUpdatesFetched, so a callback may override either.
 */
public abstract class UpdateCallback {

	public void onUpdateResult(ArrayList<UpdateInfo> updateInfos) {
		onUpdatesFetched(updateInfos);
	}

	public void onUpdatesFetched(ArrayList<UpdateInfo> updateInfos) {
	}

	/** The check was cancelled before it ended. */
	public void onCancel() {
	}
}
