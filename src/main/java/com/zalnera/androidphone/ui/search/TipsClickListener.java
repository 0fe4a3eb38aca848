/*
 * Opens ChannelDetailActivity for a search tip's channelId with view_from 4, then reports the
 * click with the tip's word.
 */
package com.zalnera.androidphone.ui.search;

import android.content.Intent;
import android.view.View;

import com.zalnera.android.data.dac.report.DacReporter;
import com.zalnera.android.data.model.ChannelInfo;
import com.zalnera.android.data.search.model.SearchTip;
import com.zalnera.androidphone.ui.detail.ChannelDetailActivity;

class TipsClickListener implements View.OnClickListener {

	final TipsAdapter adapter;
	private final SearchTip item;
	private final int position;

	TipsClickListener(TipsAdapter adapter, SearchTip item, int position) {
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, ChannelDetailActivity.class);
		intent.putExtra("detail", new ChannelInfo(
				item.channelId));
		intent.putExtra("view_from", 4);
				
		adapter.context.startActivity(intent);
		// position counts from zero, so the reported slot is position + 1; the trailing true is
		// passed as the flag argument.
		DacReporter.sendAdClickWithFlag(adapter.context, item.word, position + 1, true);
	}
}
