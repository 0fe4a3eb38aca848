/*
 * Connects list scrolling to the activity: every scroll may trigger the next page, and any
 * scroll-state change collapses the expanded bottom bar.
 */
package com.zalnera.androidphone.ui.entertainment;

import android.widget.AbsListView;

class ChannelListScrollListener implements AbsListView.OnScrollListener {

	final ChannelListActivity activity;
	
	ChannelListScrollListener(ChannelListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Called often while scrolling; checkLoadMore returns early while a load runs or when no
		// data is left.
		activity.checkLoadMore(view);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (activity.bottomExpanded) {
			activity.toggleBottom();
		}
	}

}
