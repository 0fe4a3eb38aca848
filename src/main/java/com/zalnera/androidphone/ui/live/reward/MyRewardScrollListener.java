package com.zalnera.androidphone.ui.live.reward;

import android.widget.AbsListView;

/**
 * Loads the next page of rewards when the list is scrolled to its end, while no load runs and the
 * server has more records than are shown.
 */
class MyRewardScrollListener implements AbsListView.OnScrollListener {

    private final MyRewardActivity activity;

    MyRewardScrollListener(MyRewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() >= view.getCount() - 1
                && (activity.loadTask == null || activity.loadTask.isCancelled())
                && activity.rewardInfo != null && activity.rewards.size() < activity.rewardInfo.listSize) {
            activity.loadData();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
