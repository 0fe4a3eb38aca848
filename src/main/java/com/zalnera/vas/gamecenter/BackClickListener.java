/*
 * Routes a view click to the activity's onBackPressed, so tapping behaves exactly like the system
 * back key.
 */
package com.zalnera.vas.gamecenter;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	final CategoryWebActivity activity;

	BackClickListener(CategoryWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onBackPressed();
	}

}
