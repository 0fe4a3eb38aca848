/*
 * Opens DownloadSeriesSelectActivity with the item's id under "channel_vid", then reports the
 * click if a stats listener is set.
 */
package com.zalnera.androidphone.ui.search;

import android.content.Intent;
import android.view.View;

import com.zalnera.android.data.search.model.ChannelGroup;
import com.zalnera.androidphone.ui.download.DownloadSeriesSelectActivity;

class SearchSeriesClickListener implements View.OnClickListener {

	final SearchResultListAdapter adapter;
	private final ChannelGroup item;
	private final int index;

	SearchSeriesClickListener(SearchResultListAdapter adapter,
			ChannelGroup item, int index) {
		this.adapter = adapter;
		this.item = item;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, DownloadSeriesSelectActivity.class);
		intent.putExtra("channel_vid", item.id);
		adapter.context.startActivity(intent);
		if(adapter.pageListener != null){
			// Page size is fixed at 10 here. For example, index 15 gives page 2 and item 15 - 10 +
			// 1 = 6, reported with source 0 and not expanded.
			int curPage = index / 10 + 1;
			adapter.pageListener.reportStats(0, item.isSeries ? 1 : 0, item.id, item.name, curPage, index - (curPage - 1) * 10 + 1, 0, false);
		}
	}
}
