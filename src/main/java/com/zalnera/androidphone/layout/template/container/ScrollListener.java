/*
 * On every scroll, passes the first and last visible list positions to the container adapter's
 * updateCoverVisibility. Scroll state changes are ignored.
 */
package com.zalnera.androidphone.layout.template.container;

import android.widget.AbsListView;

class ScrollListener implements AbsListView.OnScrollListener {

	final TemplateContainerImpl container;

	ScrollListener(TemplateContainerImpl container) {
		this.container = container;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int first, int visibleCont, int totalCont) {
		this.container.adapter.updateCoverVisibility(first, view.getLastVisiblePosition());
	}

}
