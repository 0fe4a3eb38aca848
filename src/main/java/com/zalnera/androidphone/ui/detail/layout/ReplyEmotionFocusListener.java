/*
 * Handles focus for the relay dialog input. On focus it schedules a keyboard task for 100 ms
 * later. On focus loss it dismisses the dialog if it is still showing.
 */
package com.zalnera.androidphone.ui.detail.layout;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;

class ReplyEmotionFocusListener implements View.OnFocusChangeListener{
    private final Dialog dialog;
    private final boolean isShowEmotion;
    private final Context context;

    ReplyEmotionFocusListener(Dialog dialog, boolean isShowEmotion, Context context) {
        this.dialog = dialog;
        this.isShowEmotion = isShowEmotion;
        this.context = context;
    }

    public void onFocusChange(View view, boolean focus) {
        if (focus) {
            Handler handler = new Handler();
            // The emotion flag is passed on so the task knows whether to leave the keyboard
            // hidden.
            handler.postDelayed(new ReplyEmotionKeyboardTask(this, dialog, isShowEmotion, context, view), 100);
        } else {
            if (dialog.isShowing())
                dialog.dismiss();
        }
    }
}
