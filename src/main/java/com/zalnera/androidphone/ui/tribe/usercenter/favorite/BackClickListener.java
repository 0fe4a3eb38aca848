/*
 * Finishes the given activity whenever the view this listener is attached to is clicked.
 */
package com.zalnera.androidphone.ui.tribe.usercenter.favorite;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	final TribeFavoriteActivity activity;

	BackClickListener(TribeFavoriteActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();

	}
}
