/*
 * Applies the results of the background load tasks to the live activity on the handler's thread.
 * Codes 1 and 2 come from LiveListLoadTask (no data, or a page of channels). Codes 3 and 4 come
 * from LiveSectionLoadTask (sections found, or none found). Each case hides the progress bar and
 * shows the list. After any message, the pull-to-refresh animation is stopped and the loading flag
 * is cleared.
 */
package com.zalnera.androidphone.ui.live;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zalnera.android.util.ViewUtils;

class LiveResultHandler extends Handler {

    final LiveActivity activity;

    LiveResultHandler(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        LiveListLoadTask listTask;
        switch (msg.what) {
            case 1:
                // Cancelling marks the task as done; LiveScrollListener starts the next page only
                // once the current task reports isCancelled.
                activity.loadTask.cancel();
                ViewUtils.hideView(activity.progressBar);
                ViewUtils.showView(activity.liveListView);
                // During a refresh (loading true), the old items are dropped and the error view is
                // shown, even if items remain from before.
                if (activity.loading || activity.liveItems == null || activity.liveItems.isEmpty()) {
                    activity.liveItems.clear();
                    activity.showError(7);
                } else {
                    activity.emptyView.setVisibility(View.GONE);
                }
                // Only the task that is still the activity's current loadTask may change the
                // footer; a message from an older task is ignored here. Clearing loadTask stops
                // LiveScrollListener from requesting further pages.
                listTask = msg.obj instanceof LiveListLoadTask ? (LiveListLoadTask) msg.obj : null;
                if (listTask != null && listTask == activity.loadTask) {
                    activity.loadTask = null;
                    int position = listTask.getPosition();
                    // A positive position means items remain beyond this page. The footer is added
                    // only when the list has one footer view, and it is then set to load-more.
                    // Otherwise the second footer view is removed if present.
                    if (position > 0) {
                        if (activity.liveListView.getFooterViewsCount() == 1) {
                            activity.liveListView.addFooterView(activity.footerHelper.getFooterView(), null, false);
                        }
                        activity.footerHelper.showLoadMore();
                    } else {
                        if (activity.liveListView.getFooterViewsCount() == 2) {
                            activity.liveListView.removeFooterView(activity.footerHelper.getFooterView());
                        }
                    }
                }
                break;
            case 2:
                activity.loadTask.cancel();
                activity.emptyView.setVisibility(View.GONE);
                ViewUtils.hideView(activity.progressBar);
                ViewUtils.showView(activity.liveListView);
                listTask = msg.obj instanceof LiveListLoadTask ? (LiveListLoadTask) msg.obj : null;
                // Unlike case 1, loadTask is kept here, so the scroll listener can check its
                // position and request the next page.
                if (listTask != null && listTask == activity.loadTask) {
                    int position = listTask.getPosition();
                    if (position > 0) {
                        if (activity.liveListView.getFooterViewsCount() == 1) {
                            activity.liveListView.addFooterView(activity.footerHelper.getFooterView(), null, false);
                        }
                        activity.footerHelper.showLoadMore();
                    } else {
                        if (activity.liveListView.getFooterViewsCount() == 2) {
                            activity.liveListView.removeFooterView(activity.footerHelper.getFooterView());
                        }
                    }
                    if (listTask.items != null) {
                        // A refresh replaces the items, while a later page is appended. On page 1
                        // a new adapter is built over liveItems. On later pages the existing
                        // adapter is only notified, because it already wraps the same list.
                        if (activity.loading) {
                            activity.liveItems.clear();
                        }
                        activity.liveItems.addAll(listTask.items);
                    }
                    // Radio stations use RadioStationAdapter; every other type uses
                    // LiveListAdapter.
                    if (LiveTvType.RADIO_STATION == activity.liveRequest.getType()) {
                        if (activity.liveRequest.getPage() == 1) {
                            activity.radioStationAdapter = new RadioStationAdapter(activity, activity.liveItems);
                            activity.liveListView.setAdapter(activity.radioStationAdapter);
                        }
                        if (activity.radioStationAdapter != null) {
                            activity.radioStationAdapter.notifyDataSetChanged();
                        }
                    } else {
                        if (activity.liveRequest.getPage() == 1) {
                            activity.liveAdapter = new LiveListAdapter(activity, activity.liveItems);
                            activity.liveListView.setAdapter(activity.liveAdapter);
                        }
                        if (activity.liveAdapter != null) {
                            activity.liveAdapter.notifyDataSetChanged();
                        }
                    }
                    // The scroll listener is reattached each time a page from the current task is
                    // shown.
                    activity.liveListView.setOnScrollListener(activity.scrollListener);
                }
                break;
            case 3:
                activity.loadTask.cancel();
                activity.emptyView.setVisibility(View.GONE);
                ViewUtils.hideView(activity.progressBar);
                ViewUtils.showView(activity.liveListView);
                // Section results have no paging, so the load-more footer is removed whenever it
                // is present.
                if (activity.liveListView.getFooterViewsCount() == 2) {
                    activity.liveListView.removeFooterView(activity.footerHelper.getFooterView());
                }
                LiveSectionLoadTask sectionsTask = msg.obj instanceof LiveSectionLoadTask ? (LiveSectionLoadTask) msg.obj : null;
                if (sectionsTask != null && sectionsTask == activity.loadTask) {
                    if (sectionsTask.sections != null) {
                        if (activity.loading) {
                            activity.stations.clear();
                        }
                        activity.stations.addAll(sectionsTask.sections);
                    }
                    // A new LiveCenterAdapter is built over the whole stations list each time and
                    // set through setListAdapter.
                    activity.centerAdapter = new LiveCenterAdapter(activity, activity.stations);
                    activity.setListAdapter(activity.centerAdapter);
                }
                break;
            case 4:
                activity.loadTask.cancel();
                ViewUtils.hideView(activity.progressBar);
                ViewUtils.showView(activity.liveListView);
                // No sections were found, so during a refresh the old stations are emptied before
                // the error view shows.
                if (activity.loading) {
                    activity.stations.clear();
                }
                if (activity.liveListView.getFooterViewsCount() == 2) {
                    activity.liveListView.removeFooterView(activity.footerHelper.getFooterView());
                }
                activity.showError(7);
                break;
        }
        activity.liveListView.stopRefresh();
        activity.loading = false;
    }
}
