/*
 * A scroll handler for the category list. Every scroll callback asks the fragment to load more if
 * needed. Every scroll-state change hides the filter layout inside the filter template, once one
 * has been attached.
 */
package com.zalnera.androidphone.ui.category;

import android.widget.AbsListView;

import com.zalnera.vas.gamecenter.R;

class ScrollListener implements AbsListView.OnScrollListener {
    final VipCategoryFragment fragment;

    ScrollListener(VipCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        fragment.loadMoreIfNeeded(view);
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (fragment.filterTemplate != null) {
            fragment.filterTemplate.hideView(R.id.category_filter_layout);
        }
    }
}
