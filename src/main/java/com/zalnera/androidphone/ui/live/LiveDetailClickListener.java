/*
 * Click handler that makes the live detail activity rebuild its tabs, whatever view was clicked.
 */
package com.zalnera.androidphone.ui.live;

import android.view.View;

class LiveDetailClickListener implements View.OnClickListener {

	final LiveDetailActivity activity;
	LiveDetailClickListener(LiveDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
        activity.setupLiveTabs();
	}

}
