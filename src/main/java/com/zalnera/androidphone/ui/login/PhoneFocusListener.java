/*
 * When its view gains focus, a well-formed phone number triggers the activity's existence check
 * through PhoneFocusCallback. A malformed number moves focus back to the phone field with a format
 * error and hides the code field's cursor.
 */
package com.zalnera.androidphone.ui.login;

import android.view.View;

import com.zalnera.android.util.PhoneUtil;
import com.zalnera.vas.gamecenter.R;

/**
 * 手机号码输入框监听器
 */
class PhoneFocusListener implements View.OnFocusChangeListener {
	final BoundPhoneActivity activity;

	PhoneFocusListener(BoundPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			if (PhoneUtil.isPhoneNum(activity.phoneInput.getText().toString())) {
				activity.requestSmsCode(new PhoneFocusCallback(this));
			}else {
				activity.codeInput.clearFocus();
				activity.codeInput.setCursorVisible(false);
				activity.phoneInput.requestFocus();
				activity.phoneInput.setError(activity.getString(R.string.err_phone_format));
			}
		}
	}
}
