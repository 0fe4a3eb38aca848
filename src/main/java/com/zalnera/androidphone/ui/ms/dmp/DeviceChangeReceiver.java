package com.zalnera.androidphone.ui.ms.dmp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A media server came or went, or a download changed: the server list is drawn again.
 */
class DeviceChangeReceiver extends BroadcastReceiver {
    final DmpListActivity activity;

    DeviceChangeReceiver(DmpListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.adapter.notifyDataSetChanged();
    }
}
