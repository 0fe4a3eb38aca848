/*
 * Button handler that holds one activity and finishes it on click. It reads neither the dialog nor
 * the button index.
 */
package com.zalnera.androidphone.ui.unicom;

import android.app.Activity;
import android.content.DialogInterface;

class LoginCancelListener implements DialogInterface.OnClickListener {
    
    private final Activity activity;

    LoginCancelListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}
