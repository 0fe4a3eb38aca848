/*
 * Cancel handler for the virtual select dialog: it clears the chosen item so that dismiss reports
 * null to the listener.
 */
package com.zalnera.androidphone.ui.detail.dialog;

import android.view.View;

class VirtualClearClickListener implements View.OnClickListener {
    final VirtualSelectDialog dialog;

    VirtualClearClickListener(VirtualSelectDialog virtualSelectDialog) {
        this.dialog = virtualSelectDialog;
    }

    public void onClick(View view) {
        dialog.selectedItem = null;
        dialog.dismiss();
    }
}
