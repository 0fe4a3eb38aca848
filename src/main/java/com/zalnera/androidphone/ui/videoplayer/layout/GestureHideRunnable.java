/*
 * Hides the player controls only when the gesture view's last gesture ended in a fling skip.
 */
package com.zalnera.androidphone.ui.videoplayer.layout;

class GestureHideRunnable implements Runnable {

	final ControllerGeatureView gestureView;
	
	GestureHideRunnable(ControllerGeatureView controllerGeatureView) {
		gestureView = controllerGeatureView;
	}

	@Override
	public void run() {
		if (gestureView.flinged) {
			gestureView.callbacks.hideControls();
		}
	}
}
