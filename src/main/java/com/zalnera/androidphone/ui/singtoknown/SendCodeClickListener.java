/*
 * Handles the send-code button: checks the phone field, then asks the activity to request a code
 * and start the resend countdown.
 */
package com.zalnera.androidphone.ui.singtoknown;

import android.view.View;
import android.widget.Toast;

import com.zalnera.android.util.NetworkUtils;
import com.zalnera.vas.gamecenter.R;

class SendCodeClickListener implements android.view.View.OnClickListener{

	SendCodeClickListener(RegisterStepTwoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Null, empty or whitespace-only input all count as a missing phone number.
		if(activity.phoneInput.getEditableText() == null || activity.phoneInput.getEditableText().toString().trim().equals(""))
		{
			Toast.makeText(activity, "请先输入手机号码", 2000).show();
		}
		else
		{
			String phoneNumber = activity.phoneInput.getEditableText().toString().trim();
			if(activity.isValidPhone(phoneNumber))
			{
				// The request and the countdown start together and only when a network is
				// available; without one, the field stays editable and no timer runs.
				if (NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
					activity.requestCheckCode(phoneNumber);
					activity.startCountdown();
				} else {
					Toast.makeText(activity.getApplicationContext(), R.string.network_error,
							Toast.LENGTH_SHORT).show();
				}
			}
			else
			{
				Toast.makeText(activity, "请输入合法的手机号码", 2000).show();
			}
		}
	}

	final RegisterStepTwoActivity activity;

}
