/*
 * Builds and parses an HTTP request that adds or removes a favorite mark on a post, driven by a
 * Bundle of params. buildUrl picks the add or remove endpoint from the "favourite" flag and
 * appends the encoded postid and username. buildHeaders signs that same query string with the
 * "token" param through HttpUtils.addVerifyHearder and copies the resulting map into a Bundle.
 * parseResponse delegates to parseFavoriteResult, which reduces the reply to a Boolean.
 */
package com.zalnera.android.data.achievement;

import android.net.Uri;
import android.os.Bundle;
import android.ppmedia.util.LogUtils;

import com.zalnera.android.data.request.FriendHttpTask;
import com.zalnera.android.network.HttpUtils;
import com.zalnera.android.network.ParseUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FavoriteRequest extends FriendHttpTask {

	public FavoriteRequest(Bundle params) {
		super(params);
	}

	/**
	 * Returns null for a null response and true only when the "code" field parses to 200. Any
	 * other code gives false, and so does malformed JSON, because the exception is caught and
	 * logged rather than rethrown.
	 */
	public Boolean parseFavoriteResult(String response) throws JSONException {
		if (response == null) {
			return null;
		}

		Boolean result = false;

		try {
			JSONObject object = new JSONObject(response);
			// A missing or non-numeric code parses to 0 and so counts as failure.
			int errCode = ParseUtil.parseInt(object.optString("code"), 0);
			if (errCode == 200) {
				result = true;
			}

		} catch (Exception e) {
			LogUtils.error("parse json fails");
		}
		return result;
	}

	@Override
	public String buildUrl() {
		String Url = null;
		// getBoolean yields false when the key is absent, so a Bundle without "favourite" sends a
		// remove request.
		if (((Bundle) params).getBoolean("favourite")) {
			Url = "http://share.mobile.example/cobra/favorite/v1/add";
		} else {
			Url = "http://share.mobile.example/cobra/favorite/v1/remove";
		}

		StringBuilder uriBuilder = new StringBuilder(Url);
		uriBuilder.append("?");
		uriBuilder.append("postid").append("=").append(Uri.encode(((Bundle) params).getString("postid")));
		uriBuilder.append("&username").append("=").append(Uri.encode(((Bundle) params).getString("username")));
		return uriBuilder.toString();
	}

	@Override
	public Object parseResponse(String response) throws JSONException {
		return parseFavoriteResult(response);
	}

	@Override
	public Bundle buildHeaders() {
		StringBuilder uriBuilder = new StringBuilder();

		// This must match the query built in buildUrl character for character, because the verify
		// header is computed over this string, for example "postid=42&username=u1".
		uriBuilder.append("postid").append("=").append(Uri.encode(((Bundle) params).getString("postid")));
		uriBuilder.append("&username").append("=").append(Uri.encode(((Bundle) params).getString("username")));
		String uri = uriBuilder.toString();

		HashMap<String, String> headers = HttpUtils.addVerifyHearder(((Bundle) params).getString("token"), uri);

		Bundle headerEntry = new Bundle();
		for (Map.Entry<String, String> entry : headers.entrySet()) {
			headerEntry.putString(entry.getKey(), entry.getValue());
		}
		return headerEntry;
	}

}
