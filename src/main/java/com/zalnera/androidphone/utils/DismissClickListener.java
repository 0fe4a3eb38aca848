/*
 * View click listener that dismisses the dialog held in the given AppHelper's dialog field.
 */
package com.zalnera.androidphone.utils;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final AppHelper dialog;

    DismissClickListener(AppHelper dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dialog.dismiss();
    }
}
