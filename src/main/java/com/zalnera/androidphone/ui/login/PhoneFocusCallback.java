/*
 * Reacts to the existence check started when the phone field gains focus. A registered number
 * pulls focus back to the phone field with an error and hides the code field's cursor, while a
 * free number shows that cursor.
 */
package com.zalnera.androidphone.ui.login;

import com.zalnera.vas.gamecenter.R;

/**
 * 手机输入框焦点变化的回调函数
 */
class PhoneFocusCallback implements ExistCallback2 {
	final PhoneFocusListener listener;

	PhoneFocusCallback(PhoneFocusListener listener) {
		this.listener = listener;
	}

	@Override
	public void onCheckResult(boolean result) {
		if (result) {
			listener.activity.codeInput.clearFocus();
			listener.activity.codeInput.setCursorVisible(false);
			listener.activity.phoneInput.requestFocus();
			listener.activity.phoneInput.setError(listener.activity.getString(R.string.phone_has_been_registered));
		} else {
			listener.activity.codeInput.setCursorVisible(true);
		}
	}
}
