/*
 * Click handler for the bind button. It checks the password, phone and code fields in that order,
 * stops at the first empty one and sets an error on it, then checks the phone format and starts
 * BindPhoneThread2.
 */
package com.zalnera.androidphone.ui.login;

import android.text.TextUtils;
import android.view.View;

import com.zalnera.android.util.PhoneUtil;
import com.zalnera.vas.gamecenter.R;

/**
 * 绑定手机按钮监听器
 */
class BindSubmitListener implements View.OnClickListener {
	final BoundPhoneActivity activity;

	BindSubmitListener(BoundPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if(TextUtils.isEmpty(activity.passwordInput.getText().toString()))
		{
			activity.passwordInput.setError(activity.getString(R.string.err_no_pass));
			return;
		}
		if(TextUtils.isEmpty(activity.phoneInput.getText().toString()))
		{
			activity.phoneInput.setError(activity.getString(R.string.err_no_phone));
			return;
		}
		if(TextUtils.isEmpty(activity.codeInput.getText().toString()))
		{
			activity.codeInput.setError(activity.getString(R.string.err_no_check));
			return;
		}
		if (PhoneUtil.isPhoneNum(activity.phoneInput.getText().toString())) {
			// The button stays disabled until a code 1 or code 3 message re-enables it, which
			// blocks a second submit while the request runs.
			v.setEnabled(false);
			activity.findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
			BindPhoneThread2 thread = new BindPhoneThread2(this);
			thread.start();
		} else {
			// A filled-in but badly formatted number only marks the phone field, and nothing is
			// sent.
			activity.phoneInput.setError(activity.getString(R.string.err_phone_format));
		}
	}
}
