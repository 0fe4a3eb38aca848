package com.zalnera.androidphone.layout.refreshlist;

/**
 * Closes the header of a refresh that ended too soon to be seen, once the minimum time is up.
 */
class DelayedStopRunnable implements Runnable {

	final PullToRefreshExpandableListView listView;

	DelayedStopRunnable(PullToRefreshExpandableListView listView) {
		this.listView = listView;
	}

	@Override
	public void run() {
		listView.resetHeader();
		listView.updateHeaderTime();
	}
}
