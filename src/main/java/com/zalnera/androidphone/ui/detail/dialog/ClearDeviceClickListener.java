/*
 * Handles the dismiss view of the device dialog the same way as cancel: the selection is wiped
 * before dismiss reports it.
 */
package com.zalnera.androidphone.ui.detail.dialog;

import android.view.View;

class ClearDeviceClickListener implements View.OnClickListener {
    final DmcDeviceDialog dialog;

    ClearDeviceClickListener(DmcDeviceDialog dmcDeviceDialog) {
        this.dialog = dmcDeviceDialog;
    }

    public void onClick(View view) {
        dialog.selectedDevice = null;
        dialog.dismiss();
    }
}
