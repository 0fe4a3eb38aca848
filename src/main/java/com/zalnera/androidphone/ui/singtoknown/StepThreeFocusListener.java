/*
 * On the step-three screen, shows the soft keyboard when a field gains focus and hides it when
 * focus leaves. Nothing happens without an input method manager.
 */
package com.zalnera.androidphone.ui.singtoknown;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class StepThreeFocusListener implements View.OnFocusChangeListener {

	final RegisterStepThreeActivity activity;

	StepThreeFocusListener(RegisterStepThreeActivity activity) {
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
