/*
 * Reacts to the tribe detail template container's callbacks by hiding the progress view, showing
 * or hiding the empty view, and placing the ready list view in the activity's container. While the
 * follow button is still GONE, both callbacks also call the activity's loadData.
 */
package com.zalnera.androidphone.ui.tribe;

import android.view.View;

import com.zalnera.androidphone.layout.refreshlist.PullToRefreshListView;
import com.zalnera.androidphone.layout.template.container.TemplateContainerCallback;

class TribeDetailContainerListener extends TemplateContainerCallback {

    final TribeDetailActivity activity;

    TribeDetailContainerListener(TribeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexChanged(int index) {
        activity.progressView.setVisibility(View.GONE);
        activity.showError(index);
        // This callback only shows the empty view; it is hidden only in onListReady once the
        // container has content.
        if (activity.templateContainer.isEmpty()) {
            activity.emptyView.setVisibility(View.VISIBLE);
        }

        if (activity.followButton.getVisibility() == View.GONE) {
            activity.loadData();
        }
    }

    @Override
    public void onListReady(PullToRefreshListView listView) {
        activity.progressView.setVisibility(View.GONE);
        // Kept on the activity before it is added to the container, so other activity code can
        // reach the list.
        activity.listView = listView;
        activity.containerView.addView(activity.listView);

        if (!activity.templateContainer.isEmpty()) {
            activity.emptyView.setVisibility(View.GONE);
        }

        if (activity.followButton.getVisibility() == View.GONE) {
            activity.loadData();
        }
    }
}
