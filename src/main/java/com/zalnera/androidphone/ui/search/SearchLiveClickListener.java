/*
 * Opens the detail screen for a live item and reports the click. Sensation items go to
 * SensationDetailActivity with the id as a "vid" string. Others go to LiveDetailActivity with a
 * LiveVideo carrying the id.
 */
package com.zalnera.androidphone.ui.search;

import android.content.Intent;
import android.view.View;

import com.zalnera.android.data.model.LiveVideo;
import com.zalnera.android.data.search.model.ChannelGroup;
import com.zalnera.androidphone.common.ScreenUtils;
import com.zalnera.androidphone.ui.live.LiveDetailActivity;
import com.zalnera.androidphone.ui.singtoknown.detail.SensationDetailActivity;

class SearchLiveClickListener implements View.OnClickListener {

	final SearchResultListAdapter adapter;
	private final ChannelGroup item;
	private final int index;

	SearchLiveClickListener(SearchResultListAdapter adapter, ChannelGroup item,
			int index) {
		this.adapter = adapter;
		this.item = item;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		if (ScreenUtils.isSensation(item.channelType)) {
			intent.setClass(adapter.context, SensationDetailActivity.class);
			intent.putExtra("vid", "" + item.id);
		} else {
			intent.setClass(adapter.context, LiveDetailActivity.class);
			LiveVideo live = new LiveVideo();
			// The int cast keeps only the low 32 bits of the id.
			live.setId((int) item.id);
			intent.putExtra("video", live);
		}
		intent.putExtra("view_from", 4);
		adapter.context.startActivity(intent);
		if(adapter.pageListener != null){
			// Reported as channel type 1, content type 0, always page 1 with item index + 1,
			// source 1 and not expanded; no paging math is applied here.
			adapter.pageListener.reportStats(1, 0, item.id, item.name, 1, index + 1, 1, false);
		}
	}
}
