package com.zalnera.androidphone.ui.videoplayer.logic;

import android.content.Context;
import android.widget.Toast;

/**
 * The player's short notices: one toast at a time, a new notice replaces the one showing.
 */
public class PlayerToast {
	private static Toast current;

	public static void show(CharSequence text, Context context) {
		show(text, context, Toast.LENGTH_SHORT);
	}

	static void show(CharSequence text, Context context, int duration) {
		if (current != null) {
			current.cancel();
		}
		current = Toast.makeText(context.getApplicationContext(), text, duration);
		current.show();
	}

	public static Toast makeToast(String text, Context context) {
		show(text, context);
		return current;
	}
}
