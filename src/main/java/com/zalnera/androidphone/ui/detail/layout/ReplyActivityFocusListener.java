/*
 * Shows the keyboard shortly after the reply input gains focus, and dismisses the reply dialog
 * when the input loses focus.
 */
package com.zalnera.androidphone.ui.detail.layout;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.View;

class ReplyActivityFocusListener implements View.OnFocusChangeListener{
    private final Dialog dialog;
    private final Activity activity;

    ReplyActivityFocusListener(Dialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    public void onFocusChange(View view, boolean focus) {
        if (focus) {
            Handler handler = new Handler();
            // A new Handler on the calling thread runs the task after 200 ms. The task checks
            // again that the dialog is still showing.
            handler.postDelayed(new ReplyActivityKeyboardTask(this, dialog, activity, view), 200);
        } else {
            if (dialog.isShowing())
                dialog.dismiss();
        }
    }
}
