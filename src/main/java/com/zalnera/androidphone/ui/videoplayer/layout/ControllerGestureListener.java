/*
 * Turns touch gestures on the gesture view into playback actions. A double tap toggles playback, a
 * confirmed single tap toggles the controls, a quick horizontal fling skips 30 seconds, and slower
 * drags become clamped horizontal steps or left-edge and right-edge vertical steps. onDown runs
 * first in each gesture: it saves the playback position on the view and clears its flinged flag,
 * which the fling handler may then set.
 */
package com.zalnera.androidphone.ui.videoplayer.layout;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ControllerGestureListener extends GestureDetector.SimpleOnGestureListener{
	
	final ControllerGeatureView gestureView;
	
	ControllerGestureListener(ControllerGeatureView geatureView) {
		gestureView = geatureView;
	}
	
	@Override
	public boolean onDoubleTap(MotionEvent e) {
		gestureView.callbacks.togglePlayback();
		return true;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// The position is stored on the view at touch-down, and flinged is cleared so each gesture
		// starts unflagged.
		gestureView.downPosition = gestureView.callbacks.getCurrentPosition();
		gestureView.flinged = false;
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// A fling counts only if it ends within 150 ms of the first event. The distance threshold
		// is an eighth of the shorter side, using integer division: a 1080x1920 view needs more
		// than 135 px, so a deltaX of -200 skips back 30 seconds.
		if (e2.getEventTime() - e1.getEventTime() < 150) {
			float deltaX = e2.getX() - e1.getX();
			int second = 0;
			int min = Math.min(gestureView.getWidth(), gestureView.getHeight());
			if (deltaX < 0 && Math.abs(deltaX) > min / 8) {
				second = -30;
			} else if (deltaX > min / 8) {
				second = 30;
			}
			if (second != 0) {
				gestureView.flinged = true;
				gestureView.callbacks.skipSeconds(second);
			}
		}

		return super.onFling(e1, e2, velocityX, velocityY);
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// Scrolls in the first 150 ms after touch-down are consumed and ignored, the same window
		// the fling check uses.
		if (e2.getEventTime() - e1.getDownTime() < 150)
			return true;
		float x = Math.abs(distanceX);
		float y = Math.abs(distanceY);
		int width = gestureView.getWidth();
		float e1PercentX = e1.getX() / width;
		float e2PercentX = e2.getX() / width;
		if (x > y && !gestureView.horizontalScrollDisabled) {
			// distanceX is the previous x minus the current x, so negating it makes a rightward
			// drag positive; a quarter of the pixel step is used.
			double deltaMs = -distanceX / 4;
			// Drags that start in the middle 30–70% and stay within 20–80% are clamped to ±5 with
			// the sign kept. For example, a distanceX of -40 gives 10, which is clamped to 5.
			if (e1PercentX > 0.3 && e1PercentX < 0.7 && e2PercentX > 0.2 && e2PercentX < 0.8) {
				// keep the sign, limit the step to 5
				double absDelta = Math.abs(deltaMs);
				if (absDelta > 5) {
					deltaMs = absDelta / deltaMs * 5;
				}
			}
			gestureView.onHorizontalScroll(deltaMs);
		} else if (y > x && !gestureView.verticalScrollDisabled) {
			// Vertical steps are half the pixel distance, clamped to ±5. They are routed only when
			// both points are in the left 30% or both are in the right 30%; drags in the middle
			// band are dropped.
			float deltaVolume = distanceY / 2;
			if (Math.abs(deltaVolume) > 5) {
				if (deltaVolume > 0) {
					deltaVolume = 5;
				} else {
					deltaVolume = -5;
				}
			}
			if (e1PercentX > 0 && e1PercentX < 0.3 && e2PercentX > 0 && e2PercentX < 0.3) {
				gestureView.onLeftVerticalScroll(deltaVolume);
			} else if (e1PercentX > 0.7 && e1PercentX < 1 && e2PercentX > 0.7 && e2PercentX < 1) {
				gestureView.onRightVerticalScroll(deltaVolume);
			}
		}
		return true;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		gestureView.callbacks.toggleControls();
		return true;
	}
}
