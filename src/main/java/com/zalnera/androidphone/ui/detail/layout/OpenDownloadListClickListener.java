/*
 * Records the cache-list tracking event, then opens DownloadListActivity with the custom select
 * action, started from the DetailDownloadView's context.
 */
package com.zalnera.androidphone.ui.detail.layout;

import android.content.Intent;
import android.view.View;

import com.zalnera.androidphone.ui.detail.orientation.DetailEventTracker;
import com.zalnera.androidphone.ui.download.DownloadListActivity;

class OpenDownloadListClickListener implements View.OnClickListener {

	final DetailDownloadView owner;

	OpenDownloadListClickListener(DetailDownloadView owner){
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		DetailEventTracker.trackCacheListButton(this.owner.context);
		Intent i = new Intent(this.owner.context, DownloadListActivity.class);
		i.setAction("com.zalnera.androidphone.ACTION_SELECT");
		this.owner.context.startActivity(i);
	}

}
