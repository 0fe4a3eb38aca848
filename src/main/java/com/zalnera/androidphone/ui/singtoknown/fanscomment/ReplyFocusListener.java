/*
 * Handles focus on the reply edit box. Gaining focus schedules a ShowKeyboardRunnable, and losing
 * focus dismisses the dialog if it is still showing.
 */
package com.zalnera.androidphone.ui.singtoknown.fanscomment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.View;

/**
 * 回复框焦点变化监听
 */
class ReplyFocusListener implements View.OnFocusChangeListener {

    private final Dialog dialog;
    private final boolean havEmotionPane;
    private final Activity activity;

    ReplyFocusListener(Dialog dialog, boolean havEmotionPane, Activity activity) {
        this.dialog = dialog;
        this.havEmotionPane = havEmotionPane;
        this.activity = activity;
    }

    @Override
    public void onFocusChange(final View v, boolean hasFocus) {
        // 获得焦点时延迟弹出键盘
        if (hasFocus) {
            // A no-argument Handler binds to the calling thread's looper, which here is the UI
            // thread that delivers focus events.
            Handler handler = new Handler();
            // The runnable runs 100 ms later and checks isShowing again, because a focus loss in
            // that time may already have dismissed the dialog.
            handler.postDelayed(new ShowKeyboardRunnable(this, dialog, havEmotionPane, activity, v), 100);
        } else {
            // 失去焦点时关闭整个弹窗
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }

    }

}
