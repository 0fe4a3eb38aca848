/*
 * Negative-button handler for the update dialog; onClick has an empty body, so choosing cancel
 * only closes the dialog.
 */
package com.zalnera.vas.gamecenter.update;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final UpdateManager manager;
    
    CancelClickListener(UpdateManager manager) {
        this.manager = manager;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
