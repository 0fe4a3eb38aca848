/*
 * Handles the cancel button of the device dialog: it clears the chosen device, so the dismiss that
 * follows reports null to the dialog's listener.
 */
package com.zalnera.androidphone.ui.detail.dialog;

import android.view.View;

class CancelDeviceClickListener implements View.OnClickListener {
    final DmcDeviceDialog dialog;

    CancelDeviceClickListener(DmcDeviceDialog dmcDeviceDialog) {
        this.dialog = dmcDeviceDialog;
    }

    public void onClick(View view) {
        dialog.selectedDevice = null;
        dialog.dismiss();
    }
}
