/*
 * Opens system settings through UnicomDialogHelper (the wireless screen before Ice Cream
 * Sandwich), then finishes the activity it was constructed with.
 */
package com.zalnera.androidphone.ui.unicom;

import android.app.Activity;
import android.content.DialogInterface;

class SettingsExitListener implements DialogInterface.OnClickListener {
    
    private final Activity activity;

    SettingsExitListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UnicomDialogHelper.openWirelessSettings(this.activity);
        this.activity.finish();
    }
}
