/*
 * Finishes a slide when message 100 arrives. It records the new state, notifies the listener only
 * if the state changed, updates the icon, lays the button out again and clears touched so taps are
 * accepted.
 */
package com.zalnera.androidphone.ui.detail.layout;

import android.os.Handler;
import android.os.Message;

class SlideHandler extends Handler {
	final SlideSwitchView view;

	SlideHandler(SlideSwitchView slideSwitchView) {
		view = slideSwitchView;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 100:
			if (view.stateChanged) {
				view.lastState = view.state;
				if (view.switchListener != null) {
					view.switchListener.onIndexSelected(view.lastState);
				}
			}
			view.showStateIcon(view.state);
			// Uses the bounds last written by the touch or animation code.
			view.switchButton.layout(view.buttonLeft, view.buttonTop, view.buttonRight, view.buttonBottom);
			view.touched = false;
			break;
		}
	}
}
