/*
 * Reads only the top-level "code" and "msg" of a reply into a SimpleResponse. It returns null for
 * an empty body, malformed JSON, or a missing code or msg field, because getInt and getString
 * throw on absent keys.
 */
package com.zalnera.android.data.achievement;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareResponseParser {
	public SimpleResponse parseBaseResponse(String response) {
		if (TextUtils.isEmpty(response)) {
			return null;
		}
		try {
			JSONObject obj = new JSONObject(response);
			if (null != obj) {
				SimpleResponse baseResponse = new SimpleResponse();
				baseResponse.setErrorCode(obj.getInt("code"));
				baseResponse.setMessage(obj.getString("msg"));
				return baseResponse;
			}
			return null;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
}
