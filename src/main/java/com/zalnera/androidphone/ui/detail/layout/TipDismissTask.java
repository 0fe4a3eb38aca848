/*
 * Closes the slide tip popup; SlideTipTouchListener posts it with a short delay when the touch
 * ends.
 */
package com.zalnera.androidphone.ui.detail.layout;

class TipDismissTask implements Runnable {
	TipDismissTask(SlideTipTouchListener tipListener) {
		this.tip = tipListener;
	}

	final SlideTipTouchListener tip;

	@Override
	public void run() {
		tip.popup.dismiss();
	}
}
