/*
 * Keeps the text dialog's send button and character counter in step with the input. The counter
 * reads length/40, and the button turns grey when the text is empty or only whitespace.
 */
package com.zalnera.androidphone.layout.graffiti;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalnera.vas.gamecenter.R;

class TextChangeWatcher implements TextWatcher {
	final TextFaceWidget widget;

	TextChangeWatcher(TextFaceWidget widget, EditText input, View sendButton, TextView countView)
    {
        this.widget = widget;
        this.input = input;
        this.sendButton = sendButton;
        this.countView = countView;
    }

	private final EditText input;
	private final View sendButton;
	private final TextView countView;

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		Editable text = input.getText();

		// Beyond 40 characters the button and counter are left as they are. The dialog's
		// LengthFilter already limits input to 40, which matches the TextFaceWidget maximum.
		if (text.length() > 40)
			return;

		if (text.length() == 0 || TextUtils.isEmpty(text.toString().trim())) {
			sendButton.setBackgroundResource(R.drawable.gray_solid_button);
		} else
			sendButton.setBackgroundResource(R.drawable.detail_send_button);

		countView.setText(text.length() + "/40");

	}
}
