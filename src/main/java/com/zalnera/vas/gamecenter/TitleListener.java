/*
 * Copies each non-empty page title into the activity's title TextView; a null or empty title
 * leaves the current text unchanged.
 */
package com.zalnera.vas.gamecenter;

import android.text.TextUtils;
import android.widget.TextView;

import com.zalnera.androidphone.web.WebViewCallback;

class TitleListener implements WebViewCallback {

	final CategoryWebActivity activity;

	TitleListener(CategoryWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void setTitle(String title) {
		if (!TextUtils.isEmpty(title)) {
			TextView titleView = (TextView) activity.findViewById(R.id.title);
			titleView.setText(title);
		}
	}

}
