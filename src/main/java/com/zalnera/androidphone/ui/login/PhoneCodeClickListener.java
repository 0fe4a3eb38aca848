/*
 * Click handler for the get-code button. A well-formed number starts the activity's existence
 * check with a PhoneCheckCallback, which requests the code only if the number is free; a malformed
 * number gets a format error.
 */
package com.zalnera.androidphone.ui.login;

import android.view.View;

import com.zalnera.android.util.PhoneUtil;
import com.zalnera.vas.gamecenter.R;

/**
 * 获取短信码监听器
 */
class PhoneCodeClickListener implements View.OnClickListener {
	final BoundPhoneActivity activity;

	PhoneCodeClickListener(BoundPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (PhoneUtil.isPhoneNum(activity.phoneInput.getText().toString())){
			activity.requestSmsCode(new PhoneCheckCallback(this));
		} else {
			activity.phoneInput.setError(activity.getString(R.string.err_phone_format));
		}
	}
}
