/*
 * Finishes the activity passed to the constructor whenever its button is clicked.
 * createVirtualDialog uses it as the positive button.
 */
package com.zalnera.androidphone.ui.unicom;

import android.app.Activity;
import android.content.DialogInterface;

class VirtualReturnListener implements DialogInterface.OnClickListener {
    
    private final Activity activity;

    VirtualReturnListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}
