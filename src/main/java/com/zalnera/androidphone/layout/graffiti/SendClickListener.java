/*
 * Send button handler for the text input dialog: it trims the typed text, stores it as the shared
 * last text, and puts it on the face; empty input shows a tip and keeps the dialog open.
 */
package com.zalnera.androidphone.layout.graffiti;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.zalnera.vas.gamecenter.R;

class SendClickListener implements View.OnClickListener {

	final TextFaceWidget widget;

	SendClickListener(TextFaceWidget widget, EditText input)
    {
        this.widget = widget;
        this.input = input;
    }

	private final EditText input;

	@Override
	public void onClick(View view) {

		if (widget.faceView != null) {
			// The trimmed value is kept in the static lastText, so "  hi " becomes "hi" both on
			// the face and when the dialog reopens.
			widget.lastText = input.getEditableText() == null ? ""
					: input.getEditableText().toString();
			widget.lastText = widget.lastText.trim();

			if (TextUtils.isEmpty(widget.lastText)) {
				Toast.makeText(widget.context, R.string.graffiti_tips, 2000).show();
				return;
			}

			widget.faceView.setText(widget.lastText);

			widget.inputDialog.dismiss();
		}
	
	
	}
}
