/*
 * When the switch's slide animation ends, moves the button to its final position and posts message
 * 100, which SlideHandler uses to commit the new state.
 */
package com.zalnera.androidphone.ui.detail.layout;

import android.view.animation.Animation;

class SlideAnimationListener implements Animation.AnimationListener {
	SlideAnimationListener(SlideSwitchView slideSwitchView) {
		this.view = slideSwitchView;
	}

	final SlideSwitchView view;

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		view.updateButtonPosition();
		view.handler.sendEmptyMessage(100);
	}
}
