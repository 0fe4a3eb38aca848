package com.zalnera.androidphone.utils;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Closes the activity when its dialog is cancelled or the button it is set on is pressed.
 */
public class ActivityCancelListener implements DialogInterface.OnCancelListener, DialogInterface.OnClickListener {

	private final Activity activity;

	public ActivityCancelListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.finish();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
