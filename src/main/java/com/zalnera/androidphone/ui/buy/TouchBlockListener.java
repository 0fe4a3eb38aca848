/*
 * Touch listener that consumes every touch by returning true. It is set on the loading overlay so
 * touches stop there while it shows.
 */
package com.zalnera.androidphone.ui.buy;

import android.view.MotionEvent;
import android.view.View;

class TouchBlockListener implements View.OnTouchListener{
	private final SingleMovieBuyActivity activity;
	
	TouchBlockListener(SingleMovieBuyActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
	
}
