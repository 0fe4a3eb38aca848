/*
 * Requests the count of new feed messages for a user and parses it from JSON. The constructor
 * keeps the parameter Bundle. buildUrl fills the URL template and query string from that Bundle,
 * and getHttpHeader takes the token from it. parseResult hands the body to parseCount.
 */
package com.zalnera.android.data.passport;

import android.os.Bundle;
import android.ppmedia.util.LogUtils;
import android.text.TextUtils;

import com.zalnera.android.data.comments.friend.BaseJsonHandler;
import com.zalnera.android.data.comments.model.ReplaceBraceValue;

import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class UserNewFeedCountHandler extends BaseJsonHandler {
	private Bundle params2;

	protected Integer parseCount(String laststr) throws JSONException {

		Integer count = 0;
		// Empty or null text, a missing data key and malformed JSON all produce 0; parse errors
		// are only logged.
		if (TextUtils.isEmpty(laststr)) {
			return count;
		}
		try {
			JSONObject json = new JSONObject(laststr);
			count = json.optInt("data");
		} catch (Exception e) {
			LogUtils.error("parse new feed message count json error: "
					+ e.getMessage());
		}
		return count;

	}

	@Override
	protected String buildUrl() {
		String url1 = "http://api.feed.example/sc/v2/{platform}/user/{username}/msg/invoke/getnewcount";
		// The template's braces are filled with "zalnera" and the username.
		url1 = ReplaceBraceValue.replaceBraceValues(url1, "zalnera", params2.getString("username"));

		// every parameter except username and token goes into the query string
		Set<String> params2set = params2.keySet();
		boolean befinished = true;
		for (String k : params2set) {
			if (k.equals("username") || k.equals("token")) {
				continue;
			}
			String o = params2.getString(k);
			// The first parameter opens the query with ? and the others follow with &, so page=1
			// and type=2 give ?page=1&type=2, in the Bundle's key order. Values are not
			// URL-encoded.
			if (befinished) {
				url1 += "?" + k + "=" + o;
			} else {
				url1 += "&" + k + "=" + o;
			}
			befinished = false;
		}
		return url1;
	}

	@Override
	protected Object parseResult(String laststr) throws JSONException {
		return parseCount(laststr);
	}

	@Override
	protected Bundle getHttpHeader() {
		Bundle result = null;
		// Without a token, null is returned and no header is sent. Otherwise Authorization carries
		// tk= followed by the token.
		if (!TextUtils.isEmpty(params2.getString("token"))) {
			result = new Bundle();
			result.putString("Authorization", "tk=" + params2.getString("token"));
		}
		return result;
	}

	public UserNewFeedCountHandler(Bundle params) {
		super(params);
		this.params2 = params;
	}
}
