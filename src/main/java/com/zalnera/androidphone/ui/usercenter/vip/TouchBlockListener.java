/*
 * Returns true for every touch, consuming it, so an overlay this is set on keeps taps from
 * reaching the views beneath.
 */
package com.zalnera.androidphone.ui.usercenter.vip;

import android.app.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class TouchBlockListener implements OnTouchListener {
	
	final Activity activity;

	TouchBlockListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}

}
