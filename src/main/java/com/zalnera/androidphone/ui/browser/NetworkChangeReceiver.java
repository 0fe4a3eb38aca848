/*
 * Broadcast receiver that re-applies the web activity's proxy settings whenever it receives an
 * intent.
 */
package com.zalnera.androidphone.ui.browser;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class NetworkChangeReceiver extends BroadcastReceiver {
    final BrowserSearchWebActivity activity;

    NetworkChangeReceiver(BrowserSearchWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Intents are ignored unless resumed2 is set, so applyProxy runs only while that flag
        // holds.
        if (this.activity.resumed2)
            this.activity.applyProxy();
    }
}
