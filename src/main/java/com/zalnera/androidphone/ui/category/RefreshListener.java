/*
 * A pull-to-refresh handler for the category list; load-more does nothing.
 */
package com.zalnera.androidphone.ui.category;

import com.zalnera.androidphone.layout.refreshlist.PullToRefreshListView;

class RefreshListener implements PullToRefreshListView.PullAndRefreshListViewListener {
    final VipCategoryFragment fragment;

    RefreshListener(VipCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onRefresh() {
        // isLoadingMore blocks overlapping refreshes, and UiHandler clears it after handling its
        // next message. Incrementing loadSequence makes replies from earlier loads fail
        // UiHandler's sequence check, so they are dropped.
        if (!fragment.isLoadingMore) {
            fragment.isLoadingMore = true;
            fragment.setLoading(false);
            fragment.channelList.clear();
            ++fragment.loadSequence;

            // 兼容减肥
            if (!fragment.isJijianShow) {
                fragment.pageIndex = 1;
                fragment.loadData();
            } else {
                fragment.reload(false);
            }
        }
    }
}
