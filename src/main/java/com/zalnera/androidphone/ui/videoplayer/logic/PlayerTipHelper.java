package com.zalnera.androidphone.ui.videoplayer.logic;

import android.content.Context;
import android.widget.Toast;

/**
 * A longer player notice (a tip the user is meant to read, such as the download hint at the end of a video).
 */
public class PlayerTipHelper {
	public static void showTip(CharSequence text, Context context) {
		PlayerToast.show(text, context, Toast.LENGTH_LONG);
	}
}
