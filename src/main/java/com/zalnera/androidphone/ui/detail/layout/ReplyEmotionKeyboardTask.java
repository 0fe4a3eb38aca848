/*
 * Delayed task that shows the soft keyboard for the relay input. It does so only if the dialog is
 * still showing and the dialog was not opened on the emotion panel.
 */
package com.zalnera.androidphone.ui.detail.layout;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ReplyEmotionKeyboardTask implements Runnable{
    final ReplyEmotionFocusListener parent;
    private final Dialog dialog;
    private final boolean isShowEmotion;
    private final Context context;
    private final View view;

    ReplyEmotionKeyboardTask(ReplyEmotionFocusListener parent, Dialog dialog, boolean isShowEmotion,
                                    Context context, View view) {
        this.parent = parent;
        this.dialog = dialog;
        this.isShowEmotion = isShowEmotion;
        this.context = context;
        this.view = view;
    }

    public void run() {
        // isShowEmotion is fixed when the dialog is created. A dialog opened on the panel
        // therefore never gets the keyboard from this task, even after later focus changes.
        if (dialog.isShowing() && isShowEmotion == false) {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
