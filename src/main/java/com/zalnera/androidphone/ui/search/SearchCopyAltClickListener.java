/*
 * Click handler that opens the game detail page for the ChannelGroup's link, then sends an "sclk"
 * game report with the adapter's keyword, slot value "3", the item's name, link and channelType,
 * and a trailing "6".
 */
package com.zalnera.androidphone.ui.search;

import android.view.View;

import com.zalnera.android.data.dac.report.DacReporter;
import com.zalnera.android.data.search.model.ChannelGroup;
import com.zalnera.androidphone.utils.LinkRouter;

class SearchCopyAltClickListener implements View.OnClickListener {

	final SearchResultListAdapter adapter;
	private final ChannelGroup item;

	SearchCopyAltClickListener(SearchResultListAdapter adapter,
			ChannelGroup item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		LinkRouter.openGameDetail(adapter.context, item.link);
		DacReporter.sendGameDac(
				adapter.context,
				"sclk",
				adapter.keyword,
				"3",
				item.name,
				item.link,
				(item.channelType + ""),
				"6");
	}
}
