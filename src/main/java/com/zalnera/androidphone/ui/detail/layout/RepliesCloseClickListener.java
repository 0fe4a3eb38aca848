/*
 * Forwards a click on the all-replies close control to the close callback given at construction.
 * The click does not read the stored view.
 */
package com.zalnera.androidphone.ui.detail.layout;

import android.view.View;

class RepliesCloseClickListener implements View.OnClickListener{
    final AllReplysView view;

    private final RepliesCloseCallback callback;

    RepliesCloseClickListener(AllReplysView view, RepliesCloseCallback callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.onClose();
    }
}
