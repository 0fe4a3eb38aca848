/*
 * Closes the owning activity directly with finish(), skipping its back-press history and
 * exit-prompt handling.
 */
package com.zalnera.vas.gamecenter;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

	final CategoryWebActivity activity;

	CloseClickListener(CategoryWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}

}
