/*
 * Dialog dismiss listener that keeps a reference to its AppHelper and takes no action when the
 * dialog is dismissed.
 */
package com.zalnera.androidphone.utils;

import android.content.DialogInterface;

class DismissListener implements android.content.DialogInterface.OnDismissListener {

    final AppHelper dialog;

    DismissListener(AppHelper dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
