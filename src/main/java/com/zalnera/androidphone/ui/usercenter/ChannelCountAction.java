/*
 * Handles the HTTP reply to a channel-count request. It reads the integer "data" field from the
 * JSON body, formats it into the channel_column_count string, colours that text light orange from
 * the third character to the end, and sets the result as the activity's title.
 */
package com.zalnera.androidphone.ui.usercenter;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.zalnera.android.util.HttpRespModel;
import com.zalnera.android.util.HttpResultAction;
import com.zalnera.android.util.http.HttpGetString;
import com.zalnera.vas.gamecenter.R;

import org.json.JSONException;
import org.json.JSONObject;

class ChannelCountAction extends HttpResultAction {
	final MessageActivity activity;

	ChannelCountAction(MessageActivity activity) {
		this.activity = activity;
	}

	public void parseCount(HttpGetString result) {
		try {
			JSONObject root = new JSONObject(result.getString());
			// optInt yields 0 when "data" is missing or not numeric.
			int num = root.optInt("data");
			String str = this.activity.getString(R.string.channel_column_count, new Object[] {
					Integer.valueOf(num) });
			SpannableString message = new SpannableString(str);
			message.setSpan(new ForegroundColorSpan(this.activity.getResources().getColor(
					R.color.light_orange)), 2, str.length(), 33);
			this.activity.titleView.setText(message);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void onSuccess(HttpRespModel model) {
		// The cast requires the response model to be an HttpGetString.
		parseCount((HttpGetString) model);
	}
}
