/*
 * Confirm-dialog handler for the subscription screen; it refreshes the data first, then toggles
 * edit mode.
 */
package com.zalnera.androidphone.ui.detail;

import android.content.DialogInterface;

class SubscribeConfirmListener implements DialogInterface.OnClickListener {

    final SubscribeActivity activity;

    SubscribeConfirmListener(SubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dlg, int which) {
        activity.refreshData();
        activity.toggleEditMode();
    }

}
