/*
 * Turns a share-list JSON reply into a ShareListResponse. The top-level "code" and "msg" fields
 * are required, while "data" with its "more" link and "posts" array is optional. Each post becomes
 * a PostItem.
 */
package com.zalnera.android.data.achievement;

import android.text.TextUtils;

import com.zalnera.android.util.LogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareDataParser {
	public ShareListResponse parseShareData(String response) {

		// Returns null on an empty body or on any JSONException. That includes a missing "code" or
		// "msg", because getInt and getString throw where the opt methods would not.
		if (TextUtils.isEmpty(response)) {
			return null;
		}
		try {
			JSONObject obj = new JSONObject(response);
			if (null != obj) {
				ShareListResponse shareListResponse = new ShareListResponse();
				shareListResponse.setErrorCode(obj.getInt("code"));
				shareListResponse.setMessage(obj.getString("msg"));
				JSONObject dataObj = obj.optJSONObject("data");
				if (null != dataObj) {
					shareListResponse.setMore(dataObj.optString("more"));
					JSONArray postArray = dataObj.optJSONArray("posts");
					ArrayList<PostItem> list = new ArrayList<PostItem>();
					// A missing "posts" array yields an empty list rather than null.
					int length = null == postArray ? 0 : postArray.length();
					for (int i = 0; i < length; i++) {
						PostItem item = new PostItem();
						JSONObject subObj = postArray.getJSONObject(i);
						// A non-object element makes getJSONObject throw, which aborts the whole
						// parse and returns null.
						if (null != subObj) {
							item.setId(subObj.optString("id"));
							item.setCover(subObj.optString("cover"));
							item.setAvatar(subObj.optString("avatar"));
							item.setComment(subObj.optString("content"));
							item.setTribe(subObj.optString("tribe"));
							item.setPlayCount(subObj.optString("playcount"));
							// optLong and optInt give 0 for a missing timestamp or status.
							item.setTimeSamp(subObj.optLong("timestamp"));
							item.setStatus(subObj.optInt("status"));
						}
						list.add(item);
					}
					shareListResponse.setPosts(list);
				}
				LogUtils.error("getShareData --" + shareListResponse.toString());
				return shareListResponse;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
}
