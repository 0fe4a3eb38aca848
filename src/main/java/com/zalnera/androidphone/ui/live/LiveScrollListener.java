/*
 * Starts loading the next page of channels when the list is scrolled to its last row.
 */
package com.zalnera.androidphone.ui.live;

import android.widget.AbsListView;

import com.zalnera.android.util.NetworkUtils;
import com.zalnera.android.util.ThreadPool;

class LiveScrollListener implements AbsListView.OnScrollListener {

    final LiveActivity activity;

    LiveScrollListener(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView listView, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Every condition must hold. The current task must be a finished list load (the handler
        // cancels it when its result arrives), the footer must exist, the network must be up, and
        // the task's position must show items left. Null tasks and section loads never page. The
        // page number is raised before the new task reads it.
        if (listView.getLastVisiblePosition() == listView.getCount() - 1) {
            //loading next page
            if (activity.loadTask != null
                    && activity.loadTask instanceof LiveListLoadTask
                    && activity.loadTask.isCancelled()
                    && activity.footerHelper != null
                    && activity.liveListView.getFooterViewsCount() > 0
                    && NetworkUtils.isNetworkAvailable(activity)
                    && ((LiveListLoadTask) activity.loadTask).getPosition() > 0) {
                activity.liveRequest.setPage(activity.liveRequest.getPage() + 1);
                activity.loadTask = new LiveListLoadTask(activity);
                ThreadPool.add(activity.loadTask);
            }
        }
    }

}
