/*
 * Touch listener on the saving overlay that consumes every touch by returning true, so the screen
 * ignores input while a save runs.
 */
package com.zalnera.androidphone.ui.graffiti;

import android.view.MotionEvent;
import android.view.View;

class TouchBlockListener implements View.OnTouchListener {
    final GraffitiActivity activity;

    TouchBlockListener(GraffitiActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
