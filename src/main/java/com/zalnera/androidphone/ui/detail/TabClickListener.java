/*
 * Switches the detail pager to the tab index stored in the clicked view's tag, and tracks a player
 * event for tabs 1 and 2 only.
 */
package com.zalnera.androidphone.ui.detail;

import android.view.View;

import com.zalnera.androidphone.ui.detail.orientation.DetailEventTracker;

class TabClickListener implements View.OnClickListener {

    final ChannelDetailActivity activity;

    TabClickListener(ChannelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The tag must be an Integer; unboxing a null tag throws.
        int index = (Integer) v.getTag();
        activity.viewPager.setCurrentItem(index);
        switch (index) {
            case 1:
                DetailEventTracker.trackPlayerEvent(activity, "bip—ad—db—jianj");
                break;
            case 2:
                DetailEventTracker.trackPlayerEvent(activity, "bip—ad—db—pingl");
                break;
        }
    }

}
