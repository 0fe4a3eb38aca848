/*
 * Forwards the list's gestures to the owning detail activity: a load-more gesture asks it for the
 * next page, and a pull-to-refresh asks it for page zero again.
 */
package com.zalnera.androidphone.ui.entertainment.columns;

import com.zalnera.androidphone.layout.refreshlist.PullToRefreshListView;

class ChannelRefreshListener implements
		PullToRefreshListView.PullAndRefreshListViewListener {

	final MyChannelDetailActivity activity;

	ChannelRefreshListener(MyChannelDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		this.activity.requestPage(true);
	}

	@Override
	public void onRefresh() {
		this.activity.requestPage(false);
	}

}
