/*
 * Opens the detail screen for one sub-option of a video group, then calls the adapter's
 * reportClick with the channel and 1. Which screen opens depends on the adapter's viewMode.
 */
package com.zalnera.androidphone.ui.search;

import android.content.Intent;
import android.view.View;

import com.zalnera.android.data.model.ChannelInfo;
import com.zalnera.androidphone.ui.detail.ChannelDetailActivity;
import com.zalnera.androidphone.ui.singtoknown.detail.SensationDetailActivity;

class SearchVideoSubClickListener implements View.OnClickListener {

	final SearchVideoSubAdapter adapter;
	private final SearchOption item;
	private final ChannelInfo channel;

	SearchVideoSubClickListener(SearchVideoSubAdapter adapter,
			SearchOption item, ChannelInfo channel) {
		this.adapter = adapter;
		this.item = item;
		this.channel = channel;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// For viewMode 211231, the group id goes to SensationDetailActivity as an "sid" string;
		// otherwise the ChannelInfo goes to ChannelDetailActivity.
		if (adapter.viewMode == 211231) {
			intent.setClass(adapter.context, SensationDetailActivity.class);
			intent.putExtra("sid",
					adapter.group.id + "");
			// A subChannelVid equal to "0" means no sub-item extra is added.
			if (!"0".equals(item.subChannelVid)) {
				intent.putExtra("vid",
						item.subChannelVid + "");
			}
		} else {
			intent.setClass(adapter.context, ChannelDetailActivity.class);
			intent.putExtra("detail", channel);
			if (!"0".equals(item.subChannelVid)) {
				intent.putExtra("sub_channel_vid",
						item.subChannelVid);
			}
		}
		intent.putExtra("view_from", 4);
		adapter.context.startActivity(intent);
		adapter.reportClick(channel, 1);
	}
}
