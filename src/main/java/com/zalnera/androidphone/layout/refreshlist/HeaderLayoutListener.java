package com.zalnera.androidphone.layout.refreshlist;

import android.view.ViewTreeObserver.OnGlobalLayoutListener;

/**
 * Takes the height of the laid-out header content as the pull distance that starts a refresh.
 */
class HeaderLayoutListener implements OnGlobalLayoutListener {

	final PullToRefreshExpandableListView listView;

	HeaderLayoutListener(PullToRefreshExpandableListView listView) {
		this.listView = listView;
	}

	@Override
	public void onGlobalLayout() {
		listView.refreshHeight = listView.headerContent.getHeight();
		listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
