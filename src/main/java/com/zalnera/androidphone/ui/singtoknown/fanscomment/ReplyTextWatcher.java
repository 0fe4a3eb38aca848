/*
 * Refreshes the send button background and the length counter on each text change. It reads the
 * whole text from the edit box rather than the callback arguments.
 */
package com.zalnera.androidphone.ui.singtoknown.fanscomment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalnera.vas.gamecenter.R;

/**
 * 回复弹窗内容编辑监听
 */
class ReplyTextWatcher implements TextWatcher {

    private final EditText replyEdit;
    private final View sendButton;
    private final TextView sizeHint;

    ReplyTextWatcher(EditText replyEdit, View replyBtn, TextView sizeHint) {
        this.replyEdit = replyEdit;
        this.sendButton = replyBtn;
        this.sizeHint = sizeHint;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Editable editable = replyEdit.getText();
        int len = editable.length();
        // Above 300 characters, the button and counter are left as they were; the dialog's
        // 300-character input filter normally keeps the text from reaching this branch.
        if (len > 300) {
            return;
        }
        // 切换发送按钮背景
        if (len == 0 || TextUtils.isEmpty(editable.toString().trim())) {
            // Whitespace-only text counts as empty, so three spaces still get the inactive style.
            sendButton.setBackgroundResource(R.drawable.transparent_blue_button);
        } else {
            sendButton.setBackgroundResource(R.drawable.detail_send_button);
        }
        // Shows used length against the cap, for example "12/300" for 12 characters.
        sizeHint.setText(len + "/" + 300);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
