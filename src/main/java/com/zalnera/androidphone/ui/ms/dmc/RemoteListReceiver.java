/*
 * Broadcast receiver that logs each received action and then refreshes the popup's remote device
 * list.
 */
package com.zalnera.androidphone.ui.ms.dmc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalnera.android.util.LogUtils;

class RemoteListReceiver extends BroadcastReceiver {
    RemoteListReceiver(DMCRenderListPopup remotePopup) {
        popup = remotePopup;
    }

    final DMCRenderListPopup popup;

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.error(intent.getAction());
        // The adapter may not exist yet, so the broadcast is dropped instead of dereferencing
        // null.
        if (popup.remoteListAdapter == null) {
            LogUtils.error("remoteListAdapter null");
            return;
        }
        popup.remoteListAdapter.notifyDataSetChanged();
    }
}
