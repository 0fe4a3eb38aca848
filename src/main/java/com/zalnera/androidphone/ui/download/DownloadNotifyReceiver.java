/*
 * Receiver tied to a DownloadAppGameFolderActivity that reacts to three custom download
 * broadcasts. The notify action re-queries the activity's cursor, if one is present, and refreshes
 * its views. The full and not-exist actions each show a short toast about the download directory.
 * Any other action is ignored.
 */
package com.zalnera.androidphone.ui.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.zalnera.vas.gamecenter.R;

class DownloadNotifyReceiver extends BroadcastReceiver {
	
	final DownloadAppGameFolderActivity activity;

	DownloadNotifyReceiver(DownloadAppGameFolderActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if ("android.intent.action.DOWNLOAD_NOTIFY_PPTV".equals(intent.getAction())) {
			if (activity.cursor != null) {
				activity.cursor.requery();
			}
			activity.refreshViews();
		} else if ("android.intent.action.DOWNLOAD_FULL_PPTV".equals(intent.getAction())) {
			Toast.makeText(context, R.string.download_directory_full, Toast.LENGTH_SHORT).show();
		} else if ("android.intent.action.DOWNLOAD_NOTEXSIT_PPTV".equals(intent.getAction())) {
			Toast.makeText(context, R.string.download_directory_notexsit, Toast.LENGTH_SHORT).show();
		}			
	}
}
