/*
 * Keeps the reply dialog's send button background and character counter in step with the input,
 * for a 300-character limit. Only onTextChanged does any work.
 */
package com.zalnera.androidphone.ui.detail.layout;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalnera.vas.gamecenter.R;

class ReplyLengthWatcher implements TextWatcher{
    private final EditText input;
    private final View sendButton;
    private final TextView sizeHint;

    ReplyLengthWatcher(EditText input, View sendButton, TextView sizeHint) {
        this.input = input;
        this.sendButton = sendButton;
        this.sizeHint = sizeHint;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Editable etable = input.getText();
        // Text longer than 300 characters leaves the button and counter unchanged. The
        // 300-character filter in ReplyDialogs stops input before that point.
        if (etable.length() <= 300) {
            // Whitespace-only text counts as empty. For example, three spaces give the gray button
            // while the counter reads 3/300.
            if (etable.length() == 0 || TextUtils.isEmpty(etable.toString().trim())) {
                sendButton.setBackgroundResource(R.drawable.gray_solid_button);
            } else {
                sendButton.setBackgroundResource(R.drawable.detail_send_button);
            }
            sizeHint.setText(etable.length() + "/300");
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void afterTextChanged(Editable s) {
    }
}
