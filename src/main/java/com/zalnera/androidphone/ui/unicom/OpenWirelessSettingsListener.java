/*
 * Dialog button listener that hands its stored context to UnicomDialogHelper.openWirelessSettings
 * on click, whichever button the dialog reports.
 */
package com.zalnera.androidphone.ui.unicom;

import android.content.Context;
import android.content.DialogInterface;

class OpenWirelessSettingsListener implements DialogInterface.OnClickListener {
        private final Context context;

        OpenWirelessSettingsListener(final Context context) {
            this.context = context;
        }

        public void onClick(DialogInterface dialogInterface, int i) {
            UnicomDialogHelper.openWirelessSettings(context);
        }
    }
