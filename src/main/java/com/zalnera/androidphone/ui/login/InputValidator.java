/*
 * Checks the text in username and password fields. At the first rule broken, it sets an error
 * message on the field and returns false. Usernames must be 6 to 30 characters, must not start or
 * end with an underscore and must not be all digits; passwords must be 6 to 20 characters.
 */
package com.zalnera.androidphone.ui.login;

import android.content.Context;
import android.widget.EditText;

import com.zalnera.vas.gamecenter.R;

import java.util.regex.Pattern;

class InputValidator {

	private final Context context;
	private static Pattern emailPattern = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
	private static Pattern alnumPattern = Pattern.compile("[a-zA-Z0-9]*");
	
    public InputValidator(Context context) {
    	this.context = context;
    }
    
	/**
	 * 校验用户名
	 */
	public boolean validateUsername(EditText editText) {
		String newValue = editText.getText().toString();
		if (newValue.equals("")) {
			editText.setError(context.getString(R.string.username_rule_hint));
			return false;
		}

		// The underscore check comes before the length check, so "_a" gets the underscore hint
		// rather than the length hint.
		if (newValue.startsWith("_") || newValue.endsWith("_")) {
			editText.setError(context.getString(R.string.username_rule_hint_1));
			return false;
		}

		if (newValue.length() < 6) {
			editText.setError(context.getString(R.string.username_rule_hint));
			return false;
		}

		if (newValue.length() > 30) {
			editText.setError(context.getString(R.string.username_rule_hint));
			return false;
		}

		// Digits only, such as "123456", passes the length checks but is rejected here.
		if (Pattern.matches("[0-9]+", newValue)) {
			editText.setError(context.getString(R.string.registry_error_cannot_all_number));
			return false;
		}
		
		return true;
	}
	
	/**
	 * 校验密码
	 */
	public boolean validatePassword(EditText editText) {
		String newValue = editText.getText().toString();
		// Empty, short and long passwords share one hint; for example, 21 characters fails the
		// greater-than-20 test.
		if (newValue.equals("")) {
			editText.setError(context.getText(R.string.password_rule_hint));
			return false;

		} else if (newValue.length() < 6) {
			editText.setError(context.getText(R.string.password_rule_hint));
			return false;

		} else if (newValue.length() > 20) {
			editText.setError(context.getText(R.string.password_rule_hint));
			return false;

		} else {
			return true;
		}
	}
}
