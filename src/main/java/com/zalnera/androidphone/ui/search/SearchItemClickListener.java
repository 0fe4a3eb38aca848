/*
 * Opens the detail screen for a search result item and reports the click with its position. Items
 * whose channelType passes ScreenUtils.isSensation go to SensationDetailActivity with the id as a
 * "vid" string. All others go to ChannelDetailActivity with a ChannelInfo built from the id.
 */
package com.zalnera.androidphone.ui.search;

import android.content.Intent;
import android.view.View;

import com.zalnera.android.data.model.ChannelInfo;
import com.zalnera.android.data.search.model.ChannelGroup;
import com.zalnera.androidphone.common.ScreenUtils;
import com.zalnera.androidphone.ui.detail.ChannelDetailActivity;
import com.zalnera.androidphone.ui.singtoknown.detail.SensationDetailActivity;

class SearchItemClickListener implements View.OnClickListener {

	final SearchResultListAdapter adapter;
	private final ChannelGroup item;
	private final int index;
	private final int pageSize;
	private final int type;

	SearchItemClickListener(SearchResultListAdapter adapter, ChannelGroup item,
			int index, int pageSize, int type) {
		this.adapter = adapter;
		this.item = item;
		this.index = index;
		this.pageSize = pageSize;
		this.type = type;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		if (ScreenUtils.isSensation(item.channelType)) {
			intent.setClass(adapter.context, SensationDetailActivity.class);
			intent.putExtra("vid", "" + item.id);
		} else {
			intent.setClass(adapter.context, ChannelDetailActivity.class);
			intent.putExtra("detail", new ChannelInfo(
					item.id));
		}
		intent.putExtra("view_from", 4);
		adapter.context.startActivity(intent);
		if(adapter.pageListener != null){
			// index counts from zero across pages, and pageSize must be non-zero or the division
			// throws. For example, index 23 with pageSize 10 gives page 3 and item 23 - 20 + 1 =
			// 4.
			int curPage = index / pageSize + 1;
			// Reports channel type 0, content type 1 for a series or 0 otherwise, source 1, and
			// expanded true only when type is 1.
			adapter.pageListener.reportStats(0, item.isSeries ? 1 : 0, item.id, item.name, curPage, index - (curPage - 1) * pageSize + 1, 1, type == 1);
		}
	}
}
