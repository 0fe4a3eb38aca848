/*
 * Closes the held dialog on any click; the reply dialog sets it on its root view, so taps outside
 * the content area close it.
 */
package com.zalnera.androidphone.ui.singtoknown.fanscomment;

import android.app.Dialog;
import android.view.View;

/**
 * 点击关闭弹窗监听
 */
class DismissClickListener implements View.OnClickListener {

    private final Dialog dialog;

    DismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
