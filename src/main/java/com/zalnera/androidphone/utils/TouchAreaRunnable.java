/*
 * Widens the target's touch area by 15 pixels on every side and installs it as the parent's
 * TouchDelegate, replacing any delegate the parent already had.
 */
package com.zalnera.androidphone.utils;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

class TouchAreaRunnable implements Runnable {

    private final View target;

    private final View parentView;

    TouchAreaRunnable(View target, View parentView) {
          this.target = target;
          this.parentView = parentView;
    }

    @Override
    public void run() {
        // The hit rect is in the parent's coordinates and is empty before layout, so this must run
        // after the target is laid out; e.g. (100,200,140,240) becomes (85,185,155,255).
        Rect bounds = new Rect();
        this.target.getHitRect(bounds);
        bounds.left -= 15;
        bounds.right += 15;
        bounds.bottom += 15;
        bounds.top -= 15;
        TouchDelegate touchDelegate = new TouchDelegate(bounds, this.target);
        this.parentView.setTouchDelegate(touchDelegate);
    }
}
