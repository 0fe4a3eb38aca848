/*
 * Shows a single push message as a dialog and ends the activity when the dialog closes. onCreate
 * reads the PushInfo from the "msg" extra, marks it read and calls showPushDialog. The click and
 * dismiss listeners are built with the field initializers, but they read pushInfo only when they
 * fire, so they see the value onCreate set. The dismiss listener is what finishes the activity.
 */
package com.zalnera.androidphone.push;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.zalnera.android.data.database.PushMessageDb;
import com.zalnera.android.util.BaseActivity;
import com.zalnera.androidphone.push.getui.NotificationHelper;
import com.zalnera.vas.gamecenter.R;

@Deprecated
public class NotificationActivity extends BaseActivity {
    /**
     * Set in onCreate from the "msg" extra and read by both listeners, so it must be assigned
     * before the dialog is shown.
     */
    PushInfo pushInfo;
    private DialogInterface.OnClickListener clickListener = new NotificationClickListener(this);
    private DialogInterface.OnDismissListener dismissListener = new NotificationDismissListener(this);

    /**
     * Uses the message title, or the R.string.push_note fallback when the title is null or empty.
     * When type is "1", no dialog is built, so the dismiss listener that finishes the activity is
     * never attached.
     */
    private void showPushDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.download_icon);
        if (pushInfo.title != null && !"".equals(pushInfo.title)) {
            builder.setTitle(pushInfo.title);
        } else {
            builder.setTitle(R.string.push_note);
        }
        builder.setMessage(pushInfo.content);
        if (!"1".equals(pushInfo.type)) {
            // A playable message gets a play button whose listener opens the player. A
            // non-playable one gets a plain confirm button, and its legacy notification is sent
            // here at once.
            if (pushInfo.playable) {
                builder.setPositiveButton(R.string.push_play, clickListener);
                builder.setNegativeButton(R.string.cancel, null);
            } else {
                builder.setPositiveButton(R.string.confirm, null);
                NotificationHelper.getInstance(getApplicationContext()).sendLegacy(pushInfo);
            }
            // show() must run first because the listener is set on the dialog that show() returns.
            // Any dismissal, by either button or by back, reaches NotificationDismissListener.
            builder.show().setOnDismissListener(dismissListener);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pushInfo = (PushInfo) getIntent().getSerializableExtra("msg");
        // With no message there is nothing to show, so the activity ends at once and no dialog or
        // listener runs.
        if (pushInfo == null) {
            finish();
        } else {
            // 消息已读
            PushMessageDb.getInstance(getApplicationContext()).markRead(pushInfo.pushId);
            showPushDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
