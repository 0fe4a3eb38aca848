/*
 * Mirrors the agreement checkbox into the registration activity's agreed flag and saves the same
 * value through the shared sign-up data manager on every toggle.
 */
package com.zalnera.androidphone.ui.singtoknown;

import android.widget.CompoundButton;

class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {

	final RegisterStepThreeActivity activity;

	AgreementCheckListener(RegisterStepThreeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.agreed = isChecked;
		SingUpDataManager.getInstance(activity).setProtocolSuccess(
				activity.agreed);
	}
}
