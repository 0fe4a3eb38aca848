/*
 * Reports each tab switch to BipManager with the tab tag, then updates the hint view. Switching to
 * the "user" tab hides a visible hint; any other switch lets the activity recompute it.
 */
package com.zalnera.androidphone.ui;

import android.view.View;
import android.widget.TabHost;

import com.zalnera.android.data.model.bip.BipManager;

class MainTabChangeListener implements TabHost.OnTabChangeListener {
    
    final MainFragmentActivity activity;
    
    MainTabChangeListener(MainFragmentActivity _activity) {
        activity = _activity;
    }
    
    @Override
    public void onTabChanged(String tag) {
        BipManager.onEvent(activity, tag); 
        // Without a hint view, only the event is reported.
        if (activity.hintView != null) {
            if ("user".equals(tag) && activity.hintView.getVisibility() == View.VISIBLE) {
                activity.hintView.setVisibility(View.GONE);
            } else {
                activity.updateHintVisibility();
            }
        }
    }
}
