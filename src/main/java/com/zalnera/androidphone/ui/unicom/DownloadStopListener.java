/*
 * Finishes the stored activity on any click of the dialog button it is attached to, whichever
 * dialog or button fired it.
 */
package com.zalnera.androidphone.ui.unicom;

import android.app.Activity;
import android.content.DialogInterface;

class DownloadStopListener implements DialogInterface.OnClickListener {
    
    private final Activity activity;

    DownloadStopListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}
