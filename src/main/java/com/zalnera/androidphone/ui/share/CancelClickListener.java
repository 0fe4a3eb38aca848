/*
 * Dismisses the share dialog and, if a callback is set, reports a cancel to it with share type -1,
 * code 0 and "CANCELLED".
 */
package com.zalnera.androidphone.ui.share;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final ShareDialog dialog;

    CancelClickListener(ShareDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v){
        dialog.dismiss();
        if (dialog.listener != null) {
            dialog.listener.onShareResult(-1, 0, "CANCELLED");
        }
    }
}
