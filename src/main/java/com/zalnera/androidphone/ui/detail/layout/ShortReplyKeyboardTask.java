/*
 * Delayed task that requests the soft keyboard for the short reply input, but only while its
 * dialog is still showing. A dialog closed during the delay therefore gets no keyboard request.
 */
package com.zalnera.androidphone.ui.detail.layout;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ShortReplyKeyboardTask implements Runnable {
    final ShortReplyActivityFocusListener parent;
    private final Dialog dialog;
    private final Activity activity;
    private final View view;

    ShortReplyKeyboardTask(ShortReplyActivityFocusListener parent, Dialog dialog, Activity activity,
                                  View view) {
        this.parent = parent;
        this.dialog = dialog;
        this.activity = activity;
        this.view = view;
    }

    public void run() {
        if (dialog.isShowing()) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_IMPLICIT marks this as an implicit request, not one the user made directly.
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
