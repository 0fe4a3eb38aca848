/*
 * Turns pull-to-refresh and load-more gestures into container loads. It sets refreshing or
 * loadingMore before starting, because DataLoadThread reads those flags to choose its path.
 */
package com.zalnera.androidphone.layout.template.container;

import com.zalnera.androidphone.layout.refreshlist.PullToRefreshListView;

class RefreshListener implements PullToRefreshListView.PullAndRefreshListViewListener {

	final TemplateContainerImpl container;

	RefreshListener(TemplateContainerImpl container) {
		this.container = container;
	}

	@Override
	public void onRefresh() {
		// A refresh is ignored while any load or another refresh is already running.
		if (container.loading || container.refreshing)
			return;

		container.refreshing = true;
		container.startDataLoad();
	}

	@Override
	public void onLoadMore() {
		if (container.loading || container.loadingMore)
			return;

		container.loadingMore = true;
		container.startDataLoad();
	}

}
