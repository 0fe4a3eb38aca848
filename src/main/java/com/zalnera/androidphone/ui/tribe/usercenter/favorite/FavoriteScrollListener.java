/*
 * Requests the next page when the list is scrolled close to its end, by queuing message 2 on the
 * activity's handler after 200 ms if hasMorePages allows it.
 */
package com.zalnera.androidphone.ui.tribe.usercenter.favorite;

import android.text.TextUtils;
import android.widget.AbsListView;

import com.zalnera.android.util.LogUtils;

class FavoriteScrollListener implements AbsListView.OnScrollListener {

	final TribeFavoriteActivity activity;

	FavoriteScrollListener(TribeFavoriteActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * Requires at least two rows, no load running, no load message already queued, no edit mode,
	 * and a non-empty more link on the last loaded page.
	 */
	public boolean hasMorePages(int totalItemCount) {
		return totalItemCount > 1 && !activity.hasMore
				&& !activity.handler.hasMessages(2) && !activity.editMode// 编辑的时候不允许加载下一页
				&& activity.loadedPages != null && activity.loadedPages.size() > 0
				&& !TextUtils.isEmpty(activity.loadedPages.get(activity.loadedPages.size() - 1).getMore());
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {

		LogUtils.error("comment load next page: " + firstVisibleItem + visibleItemCount
			+ totalItemCount);

		if (hasMorePages(totalItemCount)) {
			// Example: with 20 rows, the request fires once row 18 is visible.
			if (view.getLastVisiblePosition() >= view.getAdapter().getCount() - 2) {
				LogUtils.error("comment load next page: " + firstVisibleItem + visibleItemCount
						+ totalItemCount);
				
				// load next page
				activity.handler.sendEmptyMessageDelayed(2, 200);
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}
}
