/*
 * Dialog button listener that, whichever button index it receives, opens the wireless settings
 * through AppHelper.openWirelessSettings for its activity.
 */
package com.zalnera.androidphone.utils;

import android.app.Activity;
import android.content.DialogInterface;

class ConfirmClickListener implements android.content.DialogInterface.OnClickListener {

    private final Activity activity;

    ConfirmClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppHelper.openWirelessSettings(this.activity);
    }
}
