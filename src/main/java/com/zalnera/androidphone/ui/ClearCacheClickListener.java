/*
 * Asks the user to confirm before clearing the cache. It shows a SimpleDialog with a confirmation
 * text. Confirmation is handled by ClearCacheDialogListener, which reaches the activity through
 * this listener.
 */
package com.zalnera.androidphone.ui;

import android.os.Bundle;
import android.view.View;

import com.zalnera.androidphone.layout.SimpleDialog;
import com.zalnera.vas.gamecenter.R;

/* package */class ClearCacheClickListener implements View.OnClickListener {

	final SettingsActivity	activity;

	ClearCacheClickListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Bundle bundle = new Bundle();
		// Passed as false here, while the save-location and mobile-network dialogs pass true.
		bundle.putBoolean("extra_touch_out_side", false);
		bundle.putString("content", activity.getString(R.string.clear_cache_makesure));
		SimpleDialog sDialog = new SimpleDialog(activity, new ClearCacheDialogListener(this), bundle);
		sDialog.show();

	}
}
