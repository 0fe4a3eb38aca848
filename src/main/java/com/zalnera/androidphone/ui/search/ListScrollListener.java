package com.zalnera.androidphone.ui.search;

import android.widget.AbsListView;

/**
 * In filter mode the results have no "more" entry: reaching the list's end loads the next page.
 */
class ListScrollListener implements AbsListView.OnScrollListener {
    final SearchResultActivity activity;

    ListScrollListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && activity.isFilterMode && !activity.loaded
                && view.getLastVisiblePosition() >= view.getCount() - 1) {
            activity.footerView.setVisibility(android.view.View.VISIBLE);
            activity.loadPage(0);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
