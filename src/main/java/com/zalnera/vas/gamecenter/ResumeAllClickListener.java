/*
 * Resumes every "game" download when a dialog button is clicked, but only if the download
 * manager's check passes.
 */
package com.zalnera.vas.gamecenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import com.zalnera.android.download.extend.DownloadManager;

class ResumeAllClickListener implements DialogInterface.OnClickListener {
	private Activity activity;
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// activity starts null, so the first click takes the owner activity of the dialog and
		// keeps it for later clicks.
		if (activity == null && dialog instanceof Dialog) {
			activity = ((Dialog) dialog).getOwnerActivity();
		}
		if (DownloadManager.getInstance(activity).check(activity, true, false, null, null, false)) {
			DownloadManager.getInstance(activity).resumeAllTask("game");
		}
	}
}
