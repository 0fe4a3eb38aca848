/*
 * Closes the medal detail screen on click, through its finish override, which reports the medal
 * back.
 */
package com.zalnera.androidphone.ui.tribe.usercenter.medal;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final TribeMedalGetActivity activity;

	CloseClickListener(TribeMedalGetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick (View v) {
		activity.finish();
	}
}
