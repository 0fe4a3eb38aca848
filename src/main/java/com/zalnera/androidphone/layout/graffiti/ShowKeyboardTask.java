/*
 * Delayed task that shows the soft keyboard for the text input field, but only if the widget's
 * input dialog is still showing when it runs.
 */
package com.zalnera.androidphone.layout.graffiti;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.zalnera.android.util.LogUtils;

class ShowKeyboardTask implements Runnable {

	final FocusChangeListener owner;

	ShowKeyboardTask(FocusChangeListener focuschangelistener, EditText input)
    {
        owner = focuschangelistener;
        this.input = input;
    }

	private final EditText input;

	@Override
	public void run() {
		// Reads the widget's current dialog, so a keyboard request that arrives after the dialog
		// closed is dropped rather than opening the keyboard over the board.
		if (owner.widget.inputDialog.isShowing()) {
			LogUtils.error("InputMethodManager");
			InputMethodManager m = (InputMethodManager) owner.widget.context
					.getSystemService("input_method");
			m.showSoftInput(input,
					InputMethodManager.SHOW_IMPLICIT);
		}
	}
}
