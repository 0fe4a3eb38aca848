/*
 * Handles pull-to-refresh and load-more for the subscription list.
 */
package com.zalnera.androidphone.ui.detail;

import android.widget.TextView;

import com.zalnera.androidphone.layout.refreshlist.PullToRefreshListView;
import com.zalnera.vas.gamecenter.R;

class SubscribeRefreshListener implements PullToRefreshListView.PullAndRefreshListViewListener {

    final SubscribeActivity activity;

    SubscribeRefreshListener(SubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Ignored while a request is pending. Otherwise it clears the loaded channels and the
        // selection, resets to page 0 with a selected count of 0, redraws, and then loads the
        // first page.
        if (!activity.requesting) {
            if (activity.channelMap != null) {
                activity.channelMap.clear();
            }
            activity.selectedIds.clear();
            activity.page = 0;
            ((TextView) activity.findViewById(R.id.recent_delete_has_selected)).setText(activity.getString(
                    R.string.recent_delete_has_selected, 0));
            activity.adapter.notifyDataSetChanged();

            activity.loadNextPage();
        }
    }

    @Override
    public void onLoadMore() {
        if (activity.hasMore) {
            activity.loadNextPage();
        } else {
            // With nothing more to load, it only stops the load-more indicator.
            activity.listView.stopLoadMore();
        }
    }

}
