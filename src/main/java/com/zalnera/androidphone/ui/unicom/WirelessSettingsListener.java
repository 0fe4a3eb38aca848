/*
 * Click handler that opens system settings through UnicomDialogHelper with its stored context.
 * Unlike SettingsExitListener, it finishes no activity.
 */
package com.zalnera.androidphone.ui.unicom;

import android.content.Context;
import android.content.DialogInterface;

class WirelessSettingsListener implements DialogInterface.OnClickListener {
    
    private final Context context;

    WirelessSettingsListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UnicomDialogHelper.openWirelessSettings(this.context);
    }
}
