/*
 * Handles the cancel button of the VIP dialog that DetailUtils.showVipDialog builds, cancelling
 * that dialog when the button is clicked.
 */
package com.zalnera.androidphone.ui.detail.orientation;

import android.app.AlertDialog;
import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {

    private final AlertDialog dialog;

    CancelDialogClickListener(AlertDialog dialog){
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
