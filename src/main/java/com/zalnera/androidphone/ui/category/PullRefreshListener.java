/*
 * Restarts loading from the top when the category list is pulled down.
 */
package com.zalnera.androidphone.ui.category;

import com.zalnera.androidphone.layout.refreshlist.PullToRefreshListView;

class PullRefreshListener implements PullToRefreshListView.PullAndRefreshListViewListener {

    final CategoryListActivity activity;

    PullRefreshListener(CategoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // The refreshing flag blocks overlapping refreshes until CategoryListHandler clears it.
        // Incrementing requestId makes that handler drop results of earlier loads. Without
        // showJijian, paging restarts at page 1.
        if (!activity.refreshing) {
            activity.refreshing = true;
            activity.setLoading(false);
            activity.channels.clear();
            activity.requestId++;
            if (!activity.showJijian) {
                activity.page = 1;
                activity.loadNextPage();
            } else {
                activity.reload(false);
            }
        }
    }

    @Override
    public void onLoadMore() {

    }
}
