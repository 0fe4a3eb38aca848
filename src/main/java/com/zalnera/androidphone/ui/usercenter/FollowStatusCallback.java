/*
 * Shows a received count on messageCountView after a formatted label that names
 * activity.displayName, with only the number coloured light orange. On error the view is hidden.
 */
package com.zalnera.androidphone.ui.usercenter;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.zalnera.android.data.social.FollowCountCallback;
import com.zalnera.vas.gamecenter.R;

class FollowStatusCallback implements FollowCountCallback {
	final FollowerCenterActivity activity;

	FollowStatusCallback(FollowerCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCount(int count) {
		activity.messageCountView.setVisibility(View.VISIBLE);
		activity.messageCountView.setText(String.format(activity.getString(R.string.someones_status), activity.displayName));
		// start is the label's length, so the span covers only the appended digits; a 10-character
		// label with count 25 gives 12 characters and a span from 10 to 12.
		int start = activity.messageCountView.getText().length();
		String content = activity.messageCountView.getText().toString() + count;
		SpannableString spannableString = new SpannableString(content);
		// 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either end of the span is
		// not coloured.
		spannableString.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.light_orange)), start, content.length(), 33);
		activity.messageCountView.setText(spannableString);
	}

	@Override
	public void onError(Throwable throwable) {
		activity.messageCountView.setVisibility(View.GONE);
	}
}
