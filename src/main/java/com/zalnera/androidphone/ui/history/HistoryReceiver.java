/*
 * Broadcast receiver that reloads the owning history activity's adapter whenever it receives any
 * intent it is registered for.
 */
package com.zalnera.androidphone.ui.history;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class HistoryReceiver extends BroadcastReceiver {

    final HistoryActivity activity;
    
    HistoryReceiver(HistoryActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        activity.adapter.refresh();
    }
}
