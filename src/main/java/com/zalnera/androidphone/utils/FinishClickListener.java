/*
 * Dialog button listener that finishes the stored activity whichever button is pressed; the
 * AppHelper reference is only held.
 */
package com.zalnera.androidphone.utils;

import android.app.Activity;
import android.content.DialogInterface;

class FinishClickListener implements DialogInterface.OnClickListener {

    final AppHelper dialog;

    private final Activity activity;

    FinishClickListener(AppHelper dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}
