/*
 * Turns the result codes posted by BindPhoneThread2 and SendCodeThread into UI updates on the
 * owning activity. Code 1 is a failed bind, 2 a successful bind and 3 the end of an SMS-code
 * request, and each message carries its text in obj.
 */
package com.zalnera.androidphone.ui.login;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.zalnera.android.data.account.AccountManager;
import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.androidphone.ui.usercenter.task.TaskHelper;
import com.zalnera.vas.gamecenter.R;

/**
 * 手机绑定的UI处理Handler
 */
class BindPhoneHandler extends Handler {
	/**
	 * Activity whose views are updated here; TaskDoneCallback also reaches the activity through
	 * this field to set isDone.
	 */
	final BoundPhoneActivity activity;

	BindPhoneHandler(BoundPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Failure: hide the spinner and re-enable the bind button so the user can retry. obj must
		// be non-null, since toString is called on it.
		if (msg.what == 1) {
			activity.findViewById(R.id.progress_bar).setVisibility(View.GONE);

			Toast.makeText(activity.getApplicationContext(), msg.obj.toString(), Toast.LENGTH_LONG)
					.show();
			activity.findViewById(R.id.btn_bd).setEnabled(true);

		} else if (msg.what == 2) {
			// Success: start the BIND_PHONE task, whose callback later sets the activity's isDone
			// flag, then report, show a toast and store the bound number locally.
			TaskHelper.runTaskAsync(activity, "BIND_PHONE", new TaskDoneCallback(this));
			
            AccountManager.reportStatus(activity, "account_binding_phonenum_success");
			Toast.makeText(activity.getApplicationContext(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
			
			// BindPhoneThread2 sets phoneNumber before its request runs, so it holds the number
			// just bound.
			AccountPreferences.setPhone(activity.getApplicationContext(), activity.phoneNumber);
			AccountPreferences.setPhoneBound(activity.getApplicationContext(), true);

		} else if (msg.what == 3) {

			// Code 3 ends an SMS-code request and re-enables the bind button.
			activity.findViewById(R.id.btn_bd).setEnabled(true);

			activity.findViewById(R.id.progress_bar).setVisibility(View.GONE);

			Toast.makeText(activity.getApplicationContext(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
		}
	}
}
