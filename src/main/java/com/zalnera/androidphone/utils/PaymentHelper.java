package com.zalnera.androidphone.utils;

import android.app.Activity;

/**
 * Per-screen payment state of a price list: the screen the payments start from.
 */
public class PaymentHelper {

	final Activity activity;

	public PaymentHelper(Activity activity) {
		this.activity = activity;
	}
}
