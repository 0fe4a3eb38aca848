package com.zalnera.android.data.passport;

import android.content.Context;

/**
 * The phone number being registered or bound, while its SMS code is on the way.
 */
public class PhoneNumberHolder extends BaseRequest {
	public String phone;

	public PhoneNumberHolder(Context context) {
		super(context);
	}
}
