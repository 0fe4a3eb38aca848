/*
 * Click handler that starts the item's game download through the adapter's startGameDownload, then
 * sends an "sclk" report with slot "1" and trailing field "5".
 */
package com.zalnera.androidphone.ui.search;

import android.view.View;

import com.zalnera.android.data.dac.report.DacReporter;
import com.zalnera.android.data.search.model.ChannelGroup;

class SearchTaskClickListener implements View.OnClickListener {

	final SearchResultListAdapter adapter;
	private final ChannelGroup item;

	SearchTaskClickListener(SearchResultListAdapter adapter, ChannelGroup item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		adapter.startGameDownload(item);
		DacReporter.sendGameDac(
				adapter.context,
				"sclk",
				adapter.keyword,
				"1",
				item.name,
				item.link,
				(item.channelType + ""),
				"5");
	}
}
