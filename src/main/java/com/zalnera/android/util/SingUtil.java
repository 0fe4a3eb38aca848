package com.zalnera.android.util;

import android.content.Context;

import com.zalnera.android.data.account.AccountPreferences;

public class SingUtil {
	/** Records whether the signed-in user has signed up for the singing contest (null: not known to have). */
	public static void saveSignUp(Context context, String signUp) {
		AccountPreferences.putUserHasSignUp(context, signUp != null);
	}
}
