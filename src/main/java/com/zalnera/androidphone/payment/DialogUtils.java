/*
 * Static helpers for payment screens: show a progress dialog or an alert with one confirm button,
 * and turn a delimited key=value string into a JSONObject, which SignVerifier uses to read payment
 * responses.
 */
package com.zalnera.androidphone.payment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;

import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.utils.ActivityCancelListener;
import com.zalnera.vas.gamecenter.R;

import org.json.JSONObject;

public class DialogUtils {

	/**
	 * context must be an Activity, since it is cast for the cancel listener.
	 */
	public static ProgressDialog showProgressDialog(Context context,
			CharSequence title, CharSequence message, boolean indeterminate,
			boolean cancelable) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setTitle(title);
		dialog.setMessage(message);
		dialog.setIndeterminate(indeterminate);
		dialog.setCancelable(false);
		dialog.setOnCancelListener(new ActivityCancelListener(
				(Activity) context));
		dialog.show();
		return dialog;
	}

	/**
	 * Pairs are split on the separator, which String.split treats as a regex; the key ends at the
	 * first '=' and the rest is the value, so values may contain '='. Example: "a=1;b=x=y" with
	 * ";" gives a to 1 and b to x=y. A pair without '=' throws inside the loop, and the pairs
	 * parsed so far are returned.
	 */
	public static JSONObject parseQueryString(String queryString,
			String seperator) {
		JSONObject json = new JSONObject();
		try {
			String[] keyValues = queryString.split(seperator);

			for (int i = 0; i < keyValues.length; i++) {

				String[] keyValue = keyValues[i].split("=");

				json.put(keyValue[0],
						keyValues[i].substring(keyValue[0].length() + 1));
			}

		} catch (Exception e) {
			LogUtils.error(e.toString(), e);

		}
		return json;
	}
	
	public static void showAlertDialog(Activity context,String title,String message,int icon){
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setIcon(icon);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton(R.string.confirm,null);
		builder.show();
	}
}
