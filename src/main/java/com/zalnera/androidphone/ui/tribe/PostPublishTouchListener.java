/*
 * Returning true consumes every touch on the view it is attached to. That view's own touch
 * handling therefore never receives the events.
 */
package com.zalnera.androidphone.ui.tribe;

import android.view.MotionEvent;
import android.view.View;

class PostPublishTouchListener implements View.OnTouchListener {
    final PostPublishActivity activity;

    PostPublishTouchListener(PostPublishActivity activity) {
        this.activity = activity;
    }

    public boolean onTouch(View relativeLayout, MotionEvent event) {
        return true;
    }
}
