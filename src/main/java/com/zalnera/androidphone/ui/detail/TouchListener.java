package com.zalnera.androidphone.ui.detail;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * A touch on the comment page hides the soft keyboard; the touch itself goes on.
 */
class TouchListener implements View.OnTouchListener {

    final DetailCommentView commentView;

    TouchListener(DetailCommentView commentView) {
        this.commentView = commentView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        return false;
    }
}
