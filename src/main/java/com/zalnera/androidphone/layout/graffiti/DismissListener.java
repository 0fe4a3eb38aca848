/*
 * Hides the soft keyboard when the text input dialog of a TextFaceWidget closes, so the keyboard
 * does not stay up after the dialog is gone.
 */
package com.zalnera.androidphone.layout.graffiti;

import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class DismissListener implements DialogInterface.OnDismissListener {

	final TextFaceWidget widget;

	DismissListener(TextFaceWidget widget, EditText input)
    {
        this.widget = widget;
        this.input = input;
    }

	private final EditText input;

	@Override
	public void onDismiss(DialogInterface dialog) {
		// Uses the edit field's window token; "input_method" is the input method service name, and
		// the dialog is already dismissed when this runs.
		InputMethodManager m = (InputMethodManager) widget.context
				.getSystemService("input_method");
		m.hideSoftInputFromWindow(input.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
