/*
 * Ends the push dialog's activity whenever the dialog goes away. It marks the message read once
 * more and then finishes the owning NotificationActivity, so the read flag is set again on every
 * close, whichever button was used.
 */
package com.zalnera.androidphone.push;

import android.content.DialogInterface;

import com.zalnera.android.data.database.PushMessageDb;

/**
 * NotificationActivity
 */
class NotificationDismissListener implements DialogInterface.OnDismissListener {
    final NotificationActivity activity;

    NotificationDismissListener(NotificationActivity owner) {
        activity = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // 消息已读
        if (activity.pushInfo != null) {
            PushMessageDb.getInstance(activity).markRead(activity.pushInfo.pushId);
        }
        activity.finish();
    }
}
