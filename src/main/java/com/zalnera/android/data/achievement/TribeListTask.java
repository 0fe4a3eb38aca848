/*
 * Fetches a list of tribes over HTTP through FriendHttpTask: buildUrl chooses one of two base URLs
 * and appends the bundle as a query string, buildHeaders adds the login token, and parseResponse
 * turns the reply into TribeInfo items. Parsing also records followmaxlimit, which
 * getFollowMaxLimit reports afterwards.
 */
package com.zalnera.android.data.achievement;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.request.FriendHttpTask;

import java.util.ArrayList;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TribeListTask extends FriendHttpTask<Bundle, Object> {

	private int followMaxLimit;
	private boolean isFollowList = false;
	private Context context;
	
	public TribeListTask(Bundle params,boolean isFollowList,Context context) {
		super(params);
		this.isFollowList = isFollowList;
		this.context = context;
	}

	@Override
	protected String buildUrl() {
		String baseUrl = "https://recommend.api.example/recom/tribe";
		if (isFollowList) {
			baseUrl = "https://share.mobile.example/cobra/follow/v1/tribe/list";
		}

		// Each key becomes key=value followed by '&', and the last '&' is then removed; keys
		// page=1 and size=20 give a URL ending in ?page=1&size=20, in the bundle's key order.
		if (!params.isEmpty()) {
			Set<String> set = params.keySet();
			StringBuilder sb = new StringBuilder(baseUrl);
			sb.append("?");
			for (String key : set) {
				Object value = params.get(key);
				sb.append(key).append("=").append(value).append("&");
			}
			sb.deleteCharAt(sb.length() - 1);

			return sb.toString();
		}

		return baseUrl;
	}

	@Override
	protected Object parseResponse(String result) throws JSONException {

		return parseTribes(result);
	}

	// 解析部落
	protected ArrayList<TribeInfo> parseTribes(String json)
			throws JSONException {
		// Returns null for empty or invalid JSON, a code other than 200, or missing data or
		// tribes; entries that are not objects are skipped.
		ArrayList<TribeInfo> tribes = null;

		if (!TextUtils.isEmpty(json)) {
			JSONObject object = null;
			try {
				object = new JSONObject(json);
			} catch (Exception e) {
				return tribes;
			}

			int code = object.optInt("code");
			// Read on every well-formed reply, even when code is not 200, and 0 when absent.
			followMaxLimit = object.optInt("followmaxlimit");

			if (code == 200) {
				JSONObject data = null;
				data = object.optJSONObject("data");

				JSONArray jArr = data != null ? data.optJSONArray("tribes") : null;
				JSONObject tmp = null;

				if (jArr != null) {
					tribes = new ArrayList<TribeInfo>();
				} else {
					return tribes;
				}

				for (int i = 0; i < jArr.length(); i++) {
					tmp = jArr.optJSONObject(i);
					if (tmp == null)
						continue;

					TribeInfo item = new TribeInfo();
					item.setTribeId(tmp.optString("id"));
					item.setTribeIcon(tmp.optString("icon"));
					item.setTribeName(tmp.optString("title"));

					tribes.add(item);
				}
			}
		}

		return tribes;
	}
	
	@Override
	protected Bundle buildHeaders() {
		Bundle header = new Bundle();
		// The token comes from AccountPreferences through the context given at construction.
		header.putString("cobratoken", AccountPreferences.getLoginToken(context));
		return header;
	}

	public int getFollowMaxLimit() {
		return followMaxLimit;
	}

}
