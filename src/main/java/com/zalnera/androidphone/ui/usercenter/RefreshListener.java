/*
 * Pull-to-refresh hooks for a MessageLayout; each acts only when checkNetwork passes. Load-more
 * requests data with the current token and lists. Refresh first clears nextToken, dataManager and
 * pageLists and redraws the empty list, so MessageHandler treats the next response as a first
 * page.
 */
package com.zalnera.androidphone.ui.usercenter;

import com.zalnera.androidphone.layout.refreshlist.PullToRefreshListView;

class RefreshListener implements PullToRefreshListView.PullAndRefreshListViewListener {
	final MessageLayout layout;

	RefreshListener(MessageLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onLoadMore() {
		if (layout.checkNetwork()) {
			layout.checkNetwork();
			layout.requestData();
		}
	}

	@Override
	public void onRefresh() {
		if (layout.checkNetwork()) {
			layout.nextToken = "";
			layout.dataManager = null;
			layout.pageLists.clear();
			layout.adapter.notifyDataSetChanged();
			layout.requestData();
		}
	}
}
