package com.zalnera.androidphone.ui.unicom;

import android.content.DialogInterface;

/**
 * "Next time", "I know" and "return" buttons: the dialog only closes.
 */
class DismissListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
