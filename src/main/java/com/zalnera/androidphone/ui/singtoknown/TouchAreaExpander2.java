/*
 * Enables the target view and enlarges its touch area by 10 pixels on every side through a touch
 * delegate installed on its parent.
 */
package com.zalnera.androidphone.ui.singtoknown;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

class TouchAreaExpander2 implements Runnable {

	final RegisterStepThreeActivity activity;

	private final View target;

	TouchAreaExpander2(RegisterStepThreeActivity activity, View target) {
		this.activity = activity;
		this.target = target;
	}

	@Override
	public void run() {
		Rect bounds = new Rect();
		target.setEnabled(true);
		// getHitRect gives bounds in the parent's coordinates and needs a finished layout. For
		// example, a 40 by 20 view at 0,0 becomes a touch area from -10,-10 to 50,30.
		target.getHitRect(bounds);
		bounds.top -= 10;
		bounds.bottom += 10;
		bounds.left -= 10;
		bounds.right += 10;
		TouchDelegate touchDelegate = new TouchDelegate(bounds, target);
		if (View.class.isInstance(target.getParent())) {
			((View) target.getParent()).setTouchDelegate(touchDelegate);
		}
	}
}
