/*
 * Delayed task posted by ReplyFocusListener that opens the soft keyboard for the reply box. It
 * does so only if the dialog is still showing and was not created with the emotion panel open.
 */
package com.zalnera.androidphone.ui.singtoknown.fanscomment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardRunnable implements Runnable {

    final ReplyFocusListener focusListener;
    private final Dialog dialog;
    /**
     * Fixed when the dialog is created; later toggling of the panel does not change it.
     */
    private final boolean havEmotionPane;
    private final Activity activity;
    private final View view;

    ShowKeyboardRunnable(ReplyFocusListener focusListener, Dialog dialog, boolean havEmotionPane, Activity activity, View v) {
        this.focusListener = focusListener;
        this.dialog = dialog;
        this.havEmotionPane = havEmotionPane;
        this.activity = activity;
        this.view = v;
    }

    @Override
    public void run() {
        // 弹窗仍在显示且未显示表情面板时才弹出键盘
        if (dialog.isShowing() && !havEmotionPane) {
            InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_IMPLICIT asks for the keyboard without forcing it, so the system may decline to
            // show it.
            keyboard.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

}
