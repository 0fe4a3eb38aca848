/*
 * When its view gains focus, compares the password field with the password stored in
 * AccountPreferences. An empty or differing value keeps focus on the password field with an error
 * and hides the phone field's cursor, while a match shows that cursor again.
 */
package com.zalnera.androidphone.ui.login;

import android.text.TextUtils;
import android.view.View;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.vas.gamecenter.R;

/**
 * 密码(登录帐号密码)输入框监听器
 */
class PasswordFocusListener implements View.OnFocusChangeListener {
	final BoundPhoneActivity activity;

	PasswordFocusListener(BoundPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if(hasFocus)
		{
			String password = activity.passwordInput.getText().toString();
			if(TextUtils.isEmpty(password))
			{
				// The phone field's focus and cursor are dropped so that input returns to the
				// password field.
				activity.phoneInput.clearFocus();
				activity.phoneInput.setCursorVisible(false);
				activity.passwordInput.requestFocus();
				activity.passwordInput.setError(activity.getString(R.string.err_no_pass));
			}
			else if(!AccountPreferences.getPassword(activity).equals(password))
			{
				activity.phoneInput.clearFocus();
				activity.phoneInput.setCursorVisible(false);
				activity.passwordInput.requestFocus();
				activity.passwordInput.setError(activity.getString(R.string.wrong_password));
			}
			else
			{
				activity.phoneInput.setCursorVisible(true);
			}
		}
	}
}
