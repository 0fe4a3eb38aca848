/*
 * Handles pull-to-refresh on the live list. onLoadMore does nothing; next pages are requested by
 * LiveScrollListener.
 */
package com.zalnera.androidphone.ui.live;

import com.zalnera.androidphone.layout.refreshlist.PullToRefreshListView.PullAndRefreshListViewListener;

class LiveRefreshListener implements PullAndRefreshListViewListener {

    final LiveActivity activity;

    LiveRefreshListener(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Skipped during the first load or while a load is already running. Setting loading before
        // resetList makes LiveResultHandler clear the old items when new ones arrive; the handler
        // sets the flag back to false.
        if (!activity.firstLoad && !activity.loading) {
            activity.loading = true;
            activity.resetList();
            activity.showOtherTab();
        }
    }

    @Override
    public void onLoadMore() {
    }
}
