/*
 * Dismisses any progress dialog and toasts any text in msg.obj for every message; only message 4,
 * the success code used by the register runnables, finishes the activity with a result.
 */
package com.zalnera.androidphone.ui.login;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class RegisterHandler extends Handler {
    final RegisterActivity activity;

    RegisterHandler(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        
        if (msg.obj != null) {
            Toast.makeText(activity.getApplicationContext(), msg.obj.toString(), Toast.LENGTH_LONG).show();
        }

        if (4 == msg.what) {
            activity.finishWithResult();
        }
    }
}
