package com.zalnera.android.util;

import android.widget.TextView;

public class TextWidgetUtils {
	/** The field's text, trimmed ("" when empty). */
	public static String getText(TextView view) {
		CharSequence text = view.getText();
		return text == null ? "" : text.toString().trim();
	}
}
