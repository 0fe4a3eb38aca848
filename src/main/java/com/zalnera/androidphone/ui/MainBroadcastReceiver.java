/*
 * Recomputes the main activity's hint indicator whenever a broadcast it is registered for arrives;
 * the intent's contents are not read.
 */
package com.zalnera.androidphone.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MainBroadcastReceiver extends BroadcastReceiver {
    final MainFragmentActivity activity;
    
    MainBroadcastReceiver(MainFragmentActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        activity.updateHintVisibility();
    }
}
