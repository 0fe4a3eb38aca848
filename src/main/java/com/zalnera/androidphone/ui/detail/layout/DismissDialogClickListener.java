/*
 * Dismisses the dialog given at construction on any click. ReplyDialogs puts it on the relay
 * dialog's outer content view.
 */
package com.zalnera.androidphone.ui.detail.layout;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener{
    private final Dialog dialog;

    DismissDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
