/*
 * Behaves the same as StepOneFocusListener: it shows the soft keyboard on focus gain and hides it
 * on focus loss, but only when the activity's input method manager exists.
 */
package com.zalnera.androidphone.ui.singtoknown;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class StepOneSecondFocusListener implements View.OnFocusChangeListener {

	final RegisterStepOneActivity activity;

	StepOneSecondFocusListener(RegisterStepOneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (activity.inputMethodManager != null) {
			if (hasFocus) {
				activity.inputMethodManager.showSoftInput(v,
						InputMethodManager.SHOW_IMPLICIT);
			} else {
				activity.inputMethodManager.hideSoftInputFromWindow(
						v.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}
}
