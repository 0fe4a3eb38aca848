package com.zalnera.androidphone.layout;

import android.app.Activity;
import android.view.View;

/**
 * The confirm action listener to set the result of the activity
*/
class SimpleDialogActivityOkListener implements View.OnClickListener{
	final SimpleDialogActivity activity;

	SimpleDialogActivityOkListener(SimpleDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Reports RESULT_OK with no data intent, then closes so the caller receives it.
		activity.setResult(Activity.RESULT_OK, null);
		activity.finish();
	}
}
