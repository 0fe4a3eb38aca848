/*
 * Links scrolling of the category list to the activity. Every scroll callback asks the activity
 * whether to load more, and any change of scroll state hides the filter template's filter layout
 * if a template exists.
 */
package com.zalnera.androidphone.ui.category;

import android.widget.AbsListView;

import com.zalnera.vas.gamecenter.R;

class ListScrollListener implements AbsListView.OnScrollListener {

    final CategoryListActivity activity;

    ListScrollListener(CategoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        activity.loadMoreIfNeeded(absListView);
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        if (activity.filterTemplate != null) {
            activity.filterTemplate.hideView(R.id.category_filter_layout);
        }
    }
}
