package com.zalnera.androidphone.ui.usercenter.vip;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class TouchBlockListener implements OnTouchListener {
	
	final VipActivity activity;

	TouchBlockListener(VipActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning true consumes every touch, so nothing reaches the views underneath.
		return true;
	}

}
