package com.zalnera.androidphone.ui.tribe.usercenter.medal;

import com.zalnera.androidphone.layout.refreshlist.PullToRefreshListView.PullAndRefreshListViewListener;

/**
 * Starts a list reload on pull to refresh; load more does nothing.
 */
class MedalRefreshListener implements PullAndRefreshListViewListener {
	final TribeMedalActivity activity;

	MedalRefreshListener(TribeMedalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore () {
	}

	@Override
	public void onRefresh () {
		// A pull during a running load only ends the pull animation and does not start a second
		// loader.
		if (activity.refreshing) {
			activity.listView.stopRefresh();
		} else {
			activity.refreshing = true;
			activity.loadMedals();
		}
	}
}
