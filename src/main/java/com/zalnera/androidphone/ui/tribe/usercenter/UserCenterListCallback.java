/*
 * Takes the list the template container has built and installs it in the activity, keeping the
 * scroll position of the list it replaces.
 */
package com.zalnera.androidphone.ui.tribe.usercenter;

import android.view.View;
import android.widget.LinearLayout.LayoutParams;

import com.zalnera.androidphone.layout.refreshlist.PullToRefreshListView;
import com.zalnera.androidphone.layout.template.container.TemplateContainerCallback;

class UserCenterListCallback extends TemplateContainerCallback {

    final TribeUserCenterActivity activity;

    UserCenterListCallback(TribeUserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onListReady(PullToRefreshListView listView) {
        activity.loadingView.setVisibility(View.GONE);
        listView.setPullRefreshEnable(false);
        // Must run before activity.listView is reassigned below, because it reads the position of
        // the outgoing list.
        activity.saveScrollPosition();
        activity.container.removeAllViews();
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        // 恢复当前滚动位置
        if (activity.scrollPosition >= 0
                && activity.scrollPosition < listView.getCount() - 1) {
            // Restore is skipped for the last row. For example, position
            // 3 with offset -40 puts row 3 forty pixels above the top.
            listView.setSelectionFromTop(activity.scrollPosition,
                    activity.scrollOffset);
        }
        // The next refresh saves its scroll position from this list.
        activity.listView = listView;
        activity.container.addView(listView, lp);
    }

}
