package com.zalnera.androidphone.ui.unicom;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalnera.vas.gamecenter.R;

/**
 * Answer of the data-plan login pages (the phone number was read from the operator's page):
 * message 1 closes the page with RESULT_OK, 0 tells the number could not be had and closes it.
 */
public class NumberResultHandler extends Handler {
	private final Activity activity;

	public NumberResultHandler(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.isFinishing()) {
			return;
		}
		if (msg.what == 1) {
			activity.setResult(Activity.RESULT_OK);
		} else {
			Toast.makeText(activity, R.string.unicom_get_number_error, Toast.LENGTH_LONG).show();
		}
		activity.finish();
	}
}
