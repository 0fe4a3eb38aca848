/*
 * Hides the soft keyboard when the gender radio group changes, then saves MAN or WOMAN in the
 * sign-up data according to which radio button is now checked.
 */
package com.zalnera.androidphone.ui.singtoknown;

import android.view.inputmethod.InputMethodManager;
import android.widget.RadioGroup;

class GenderCheckedListener implements RadioGroup.OnCheckedChangeListener {

	final RegisterStepOneActivity activity;

	GenderCheckedListener(RegisterStepOneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The gender is saved only inside this check, so without an input method manager nothing
		// is stored.
		if (activity.inputMethodManager != null) {
			activity.inputMethodManager.hideSoftInputFromWindow(
					group.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
			if (checkedId == activity.manRadio.getId()) {
				SingUpDataManager.getInstance(activity).setSex(Sex.MAN);
			} else if (checkedId == activity.womanRadio.getId()) {
				SingUpDataManager.getInstance(activity).setSex(Sex.WOMAN);
			}
		}
	}
}
