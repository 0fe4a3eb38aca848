/*
 * Follows the same flow as the alternate copy listener, opening the game detail for the item's
 * link and sending an "sclk" report, but with slot value "1" in place of "3"; the trailing field
 * is still "6".
 */
package com.zalnera.androidphone.ui.search;

import android.view.View;

import com.zalnera.android.data.dac.report.DacReporter;
import com.zalnera.android.data.search.model.ChannelGroup;
import com.zalnera.androidphone.utils.LinkRouter;

class SearchCopyClickListener implements View.OnClickListener {

	final SearchResultListAdapter adapter;
	private final ChannelGroup item;

	SearchCopyClickListener(SearchResultListAdapter adapter, ChannelGroup item) {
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
				"1",
				item.name,
				item.link,
				(item.channelType + ""),
				"6");
	}
}
