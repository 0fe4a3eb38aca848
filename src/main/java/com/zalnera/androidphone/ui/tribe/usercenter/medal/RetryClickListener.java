/*
 * Tapping the empty view hides it and reloads the medal list, which shows the loading view again
 * unless a refresh is running.
 */
package com.zalnera.androidphone.ui.tribe.usercenter.medal;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	final TribeMedalActivity activity;

	RetryClickListener(TribeMedalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick (View v) {
		activity.showEmpty(false);
		activity.loadMedals();
	}
}
