/*
 * Runnable that starts the switch's slide animation when it is run.
 */
package com.zalnera.androidphone.ui.detail.layout;

class SlideScrollTask implements Runnable {
	SlideScrollTask(SlideSwitchView slideSwitchView) {
		view = slideSwitchView;
	}

	final SlideSwitchView view;

	@Override
	public void run() {
		view.startSlideAnimation();
	}
}
