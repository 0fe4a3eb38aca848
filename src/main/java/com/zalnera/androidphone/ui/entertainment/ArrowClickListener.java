/*
 * Toggles the activity's bottom tag bar between expanded and collapsed when the arrow is tapped.
 */
package com.zalnera.androidphone.ui.entertainment;

import android.view.View;

class ArrowClickListener implements View.OnClickListener {

	final ChannelListActivity activity;
	
	ArrowClickListener(ChannelListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.toggleBottom();
	}

}
