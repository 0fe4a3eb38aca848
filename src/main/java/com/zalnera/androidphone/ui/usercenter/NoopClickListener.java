/*
 * Click listener whose onClick has an empty body, so a tap on its view triggers no action.
 */
package com.zalnera.androidphone.ui.usercenter;

import android.view.View;

class NoopClickListener implements View.OnClickListener {
	final FollowerCenterActivity activity;

	NoopClickListener(FollowerCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	}
}
