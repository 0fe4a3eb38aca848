/*
 * Focus handler for the text input field: on gaining focus it schedules ShowKeyboardTask after 200
 * ms, and on losing focus it closes the input dialog if it is still showing.
 */
package com.zalnera.androidphone.layout.graffiti;

import android.os.Handler;
import android.view.View;
import android.widget.EditText;

class FocusChangeListener implements View.OnFocusChangeListener {

	final TextFaceWidget widget;

	FocusChangeListener(TextFaceWidget widget, EditText input)
    {
        this.widget = widget;
        this.input = input;
    }

	private final EditText input;

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			// The delay lets the dialog window settle first; the task checks again that the dialog
			// is still showing before it asks for the keyboard.
			new Handler().postDelayed(new ShowKeyboardTask(this, input), 200L);
			return;
		}
		if (widget.inputDialog.isShowing())
			widget.inputDialog.dismiss();
	}
}
