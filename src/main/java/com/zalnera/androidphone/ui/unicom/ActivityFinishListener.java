/*
 * Dialog button handler that finishes the activity given at construction when clicked, whichever
 * dialog or button fired it.
 */
package com.zalnera.androidphone.ui.unicom;

import android.app.Activity;
import android.content.DialogInterface;

class ActivityFinishListener implements DialogInterface.OnClickListener {
    
    private final Activity activity;

    ActivityFinishListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}
