/*
 * Starts a manual check when the about view is long-pressed, showing progress first.
 */
package com.zalnera.androidphone.ui;

import android.view.View;

/* package */class AboutLongClickListener implements View.OnLongClickListener {

	private final AboutUsActivity	activity;

	AboutLongClickListener(AboutUsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View view) {
		activity.showProgress();
		activity.startCheck();
		// Returning true consumes the long press, so no ordinary click follows it.
		return true;
	}

}
