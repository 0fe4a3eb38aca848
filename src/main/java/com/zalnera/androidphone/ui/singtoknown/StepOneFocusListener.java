/*
 * Shows the soft keyboard when a step-one field gains focus and hides it when the field loses
 * focus. Nothing happens if the activity has no input method manager.
 */
package com.zalnera.androidphone.ui.singtoknown;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class StepOneFocusListener implements View.OnFocusChangeListener {

	final RegisterStepOneActivity activity;

	StepOneFocusListener(RegisterStepOneActivity activity) {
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
