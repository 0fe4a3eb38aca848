/*
 * Handles taps on the switch track. On release, if no drag is in progress and the touch is below
 * the top edge, it moves to 1000 for the left half and 10002 for the right half.
 */
package com.zalnera.androidphone.ui.detail.layout;

import android.view.MotionEvent;
import android.view.View;

class SlideTouchListener implements View.OnTouchListener {
	SlideTouchListener(SlideSwitchView slideSwitchView) {
		view = slideSwitchView;
	}

	final SlideSwitchView view;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (!view.touched && event.getY() > 0) {
				// Example: a container from 0 to 200 gives a midpoint of 100, so a tap at x 60
				// picks 1000.
				if (event.getX() < (view.containerLeft + view.containerRight) / 2) {
					view.moveToState(1000);
				} else {
					view.moveToState(10002);
				}
			}
		}
		return true;
	}
}
