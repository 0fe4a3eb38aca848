/*
 * Download callback that reacts only to a task being queued, showing a long toast with the
 * game_downloading string in the adapter's context; the other callbacks keep the
 * SimpleOnDownloadListener behaviour.
 */
package com.zalnera.androidphone.ui.search;

import android.widget.Toast;

import com.zalnera.android.download.extend.IDownloadListener;
import com.zalnera.vas.gamecenter.R;

class GameDownloadListener extends IDownloadListener.SimpleOnDownloadListener {

	final SearchResultListAdapter adapter;

	GameDownloadListener(SearchResultListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onTaskAdd(int taskId) {
		Toast.makeText(adapter.context, R.string.game_downloading, Toast.LENGTH_LONG).show();
	}
}
