/*
 * Formats a picked date as year-month-day text, for example 2001-03-09, stores it as the birthday
 * in the shared sign-up data and shows it in the activity's birth field. A null date changes
 * nothing.
 */
package com.zalnera.androidphone.ui.singtoknown;

import android.text.TextUtils;

import com.zalnera.androidphone.ui.usercenter.OnDateSetListener;

import java.text.SimpleDateFormat;
import java.util.Date;

class BirthdayPickedCallback implements OnDateSetListener {

	final RegisterStepOneActivity activity;

	BirthdayPickedCallback(RegisterStepOneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(Date date) {
		if (date != null) {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			String text = format.format(date);
			if (!TextUtils.isEmpty(text)) {
				SingUpDataManager.getInstance(activity).setBirthday(text);
				activity.birthView.setText(text);
			}
		}
	}
}
