package com.zalnera.android.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
	/** duration: Toast.LENGTH_SHORT or Toast.LENGTH_LONG. */
	public static void showToast(Context context, int resId, int duration) {
		Toast.makeText(context, resId, duration).show();
	}
}
