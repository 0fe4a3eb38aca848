package com.zalnera.androidphone.layout;

import android.app.Activity;
import android.view.View;

/**
 * The cancel action listener to set the result of the activity
*/
class SimpleDialogActivityCancelListener implements View.OnClickListener{
	final SimpleDialogActivity activity;

	SimpleDialogActivityCancelListener(SimpleDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Reports RESULT_CANCELED with no data intent, then closes so the caller receives it.
		activity.setResult(Activity.RESULT_CANCELED, null);
		activity.finish();
	}
}
