/*
 * Runs main-activity work on the handler's thread by message code: 39320 updates the discover
 * badge on gameNumView, 39319 calls loadInBackground, and 39321 calls openCategory. Any other code
 * is ignored.
 */
package com.zalnera.androidphone.ui;

import android.os.Handler;
import android.os.Message;

import com.zalnera.androidphone.ui.discover.DiscoverBadgeHelper;

class MainHandler extends Handler {
    
    final MainFragmentActivity activity;
    
    MainHandler(MainFragmentActivity _activity) {
        activity = _activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 39320:
            DiscoverBadgeHelper.updateVisibility(activity, activity.gameNumView);
            break;
        case 39319:
            activity.loadInBackground();
            break;
        case 39321:
            activity.openCategory();
            break;
        }
    }
}
