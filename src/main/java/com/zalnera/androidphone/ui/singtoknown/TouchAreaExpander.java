/*
 * Widens the touch area of a view by 10 px on each side, through a TouchDelegate installed on the
 * view's parent.
 */
package com.zalnera.androidphone.ui.singtoknown;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

class TouchAreaExpander implements Runnable {
	private final View target;

	TouchAreaExpander(RegisterStepTwoActivity activity, View target) {
		this.activity = activity;
		this.target = target;
	}
	/**
	 * 扩大点击事件的检测区域
	 */
	@Override
	public void run() {
		Rect bounds = new Rect();
		target.setEnabled(true);
		// The hit rectangle is in parent coordinates and only meaningful after layout; a 100x40
		// view becomes a 120x60 touch area.
		target.getHitRect(bounds);

		bounds.top -= 10;

		bounds.bottom += 10;

		bounds.left -= 10;

		bounds.right += 10;
		TouchDelegate touchDelegate = new TouchDelegate(bounds, target);

		// The parent may be something other than a View, in which case no delegate is set.
		if (View.class.isInstance(target.getParent())) {
			((View)target.getParent()).setTouchDelegate(touchDelegate);
		}
	}

	final RegisterStepTwoActivity activity;
}
