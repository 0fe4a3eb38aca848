/*
 * Joins the two selected location parts into one address, treating null or empty parts as empty,
 * so a first part "A" with a null second gives "A". The result is saved in the sign-up data and
 * shown in the address field.
 */
package com.zalnera.androidphone.ui.singtoknown;

import android.text.TextUtils;

import com.zalnera.androidphone.ui.usercenter.LocationCallback;

class NameInputCallback implements LocationCallback {

	final RegisterStepOneActivity activity;

	NameInputCallback(RegisterStepOneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLocationSelected(String first, String second) {
		if (TextUtils.isEmpty(first)) {
			first = "";
		}
		if (TextUtils.isEmpty(second)) {
			second = "";
		}
		String address = first + second;
		SingUpDataManager.getInstance(activity).setAddress(address);
		activity.addressView.setText(address);
	}
}
