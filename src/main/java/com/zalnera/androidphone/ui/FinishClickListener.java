/*
 * Finishes the held MyFavoriteActivity when the view is clicked.
 */
package com.zalnera.androidphone.ui;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final MyFavoriteActivity activity;

	FinishClickListener(MyFavoriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
