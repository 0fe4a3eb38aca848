/*
 * Keeps the post editor's counter label in step with its text, showing the trimmed length as
 * "length/300" to match the 300-character input filter the fragment installs.
 */
package com.zalnera.androidphone.ui.tribe;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 帖子内容监听器
 */
class ContentLengthWatcher implements TextWatcher {

    final TribePostFragment fragment;

    ContentLengthWatcher(TribePostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the fragment's edit box rather than s and trims it, so outer spaces are not
        // counted; for example "  hello " shows 5/300.
        int length = fragment.contentEdit.getText().toString().trim().length();
        fragment.contentLengthView.setText(new StringBuilder(String.valueOf(length))
                .append("/")
                .append(300).toString());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
