/*
 * Shows short toasts with the application context rather than the caller's context. One overload
 * first resolves a string resource id to text.
 */
package com.zalnera.vas.gamecenter.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

	public static void showToastResId(Context context, int resId) {
		Toast.makeText(context.getApplicationContext(), context.getString(resId), Toast.LENGTH_SHORT).show();
	}

	public static void showToast(Context context, String msg) {
		Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
	}

}
