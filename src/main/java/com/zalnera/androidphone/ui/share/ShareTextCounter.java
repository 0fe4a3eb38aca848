/*
 * Counts the share text on every edit. It trims the start of contentEdit's text with trimStart,
 * counts the characters and shows "count/max". When the count goes past the target's limit, it
 * turns the counter red, disables OK and says how many characters are over the limit.
 */
package com.zalnera.androidphone.ui.share;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.zalnera.vas.gamecenter.R;

class ShareTextCounter implements TextWatcher {

    final ShareDetailActivity activity;

    ShareTextCounter(ShareDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
            int count) {

        String text = ShareDetailActivity.trimStart(activity.contentEdit.getText().toString(), null);
        int length = activity.getCharCount(text);
        String formatted = length + "/" + activity.shareTarget.getMaxLength();

        activity.numText.setText(formatted);
        // Example: with max 140, a count of 150 shows "150/140" in red and an over-by value of
        // "10". A count of exactly 140 is still within the limit.
        if(length > activity.shareTarget.getMaxLength()){
            activity.numText.setTextColor(Color.RED);
            activity.okButton.setEnabled(false);
            activity.errorText.setText(activity.getString(R.string.share_overlength, (length - activity.shareTarget.getMaxLength()) + ""));
        }
        else {
            activity.numText.setTextColor(activity.getResources().getColor(R.color.detail_light_gray));
            activity.errorText.setText("");
            activity.okButton.setEnabled(true);
        }
    }

}
