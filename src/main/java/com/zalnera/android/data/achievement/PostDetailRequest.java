/*
 * Fetches one post's detail by id and turns the JSON reply into a TribeCategory tree. buildUrl
 * puts the "postid" param into the query, and buildHeaders adds a "cobratoken" header only when a
 * token is present. parseResponse hands the body to parsePostDetail. The parser uses
 * TribeCategory's generic setters as slots for post, tribe and publisher fields, and adds related
 * posts as children.
 */
package com.zalnera.android.data.achievement;

import android.os.Bundle;
import android.ppmedia.util.LogUtils;
import android.text.TextUtils;

import com.zalnera.android.data.request.FriendHttpTask;
import com.zalnera.android.network.ParseUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostDetailRequest extends FriendHttpTask {

	public PostDetailRequest(Bundle params) {
		super(params);
	}

	/**
	 * Returns null for a null body, a code other than 200, a missing "data" object or any parse
	 * error. All exceptions are caught inside, so the declared JSONException does not escape from
	 * here.
	 */
	public TribeCategory parsePostDetail(String response) throws JSONException {
		if (response == null) {
			return null;
		}

		try {
			TribeCategory tribeCategory = new TribeCategory();
			JSONObject object = new JSONObject(response);
			// The default of -1 means a missing code never matches 200.
			int errCode = ParseUtil.parseInt(object.optString("code"), -1);
			if (errCode == 200) {
				JSONObject obj = object.optJSONObject("data");
				if (null == obj) {
					return null;
				}
				tribeCategory.setId(obj.optString("id"));
				tribeCategory.setName(obj.optString("content"));
				tribeCategory.setTimestamp(ParseUtil.parseLong(obj.optString("timestamp"), 0));
				// optInt returns 0 when the key is absent, so only an explicit 1 marks the post as
				// favorite through the enabled flag.
				int fovoirite = obj.optInt("isfavorite");
				if (1 == fovoirite) {
					tribeCategory.setEnabled(true);
				} else {
					tribeCategory.setEnabled(false);
				}
				JSONArray playlinksArrays = obj.optJSONArray("playlinks");
				// Only the first play link entry is read: pic holds its playlink and bigPic holds
				// its cover.
				if (playlinksArrays != null && playlinksArrays.length() != 0) {
					JSONObject playLink = playlinksArrays.getJSONObject(0);
					tribeCategory.setPic(playLink.optString("playlink"));
					tribeCategory.setBigPic(playLink.optString("cover"));
				}

				JSONObject tribeObj = obj.optJSONObject("tribe");
				if (null != tribeObj) {

					// Tribe fields go into these slots: desc holds the id, url the icon, icon the
					// title and code the url. Readers of this object must use the same mapping.
					tribeCategory.setDesc(tribeObj.optString("id"));
					tribeCategory.setUrl(tribeObj.optString("icon"));
					tribeCategory.setIcon(tribeObj.optString("title"));
					tribeCategory.setCode(tribeObj.optString("url"));
				}

				JSONObject publisherObj = obj.optJSONObject("publisher");

				if (null != publisherObj) {
					// Publisher avatar, name, username, url and medal go to label, version,
					// summary, extra and note respectively.
					tribeCategory.setLabel(publisherObj.optString("avatar"));
					tribeCategory.setVersion(publisherObj.optString("name"));
					tribeCategory.setSummary(publisherObj.optString("username"));
					tribeCategory.setExtra(publisherObj.optString("url"));
					tribeCategory.setNote(publisherObj.optString("medal"));
				}

				JSONArray postArrays = obj.optJSONArray("posts");
				if (postArrays != null && postArrays.length() != 0) {
					int len = postArrays.length();
					for (int i = 0; i < len; i++) {
						JSONObject post = postArrays.getJSONObject(i);
						TribeCategory postDetail = new TribeCategory();
						postDetail.setBigPic(post.optString("cover"));
						postDetail.setName(post.optString("content"));
						postDetail.setId(post.optString("id"));
						// Each related post becomes a child holding only its cover as bigPic, its
						// content as name, and its id.
						tribeCategory.getChildren().add(postDetail);
					}
				}

				// The "more" link is kept as linkUrl; optString gives "" when it is absent.
				tribeCategory.setLinkUrl(obj.optString("more"));
				return tribeCategory;
			}

		} catch (Exception e) {
			LogUtils.error("tribe: parse post detail response fails: " + e.getMessage());
		}
		return null;
	}

	@Override
	public String buildUrl() {
		StringBuilder uriBuilder = new StringBuilder("http://share.mobile.example/cobra/post/v1/info");
		uriBuilder.append("?");
		uriBuilder.append("postid").append("=")
				.append(((Bundle) params).get("postid"));
		return uriBuilder.toString();
	}

	@Override
	public Object parseResponse(String response) throws JSONException {
		return parsePostDetail(response);
	}

	@Override
	public Bundle buildHeaders() {
		// This stays null when the token is empty or absent; a header Bundle is made only when
		// there is a token.
		Bundle headers = null;
		if (!TextUtils.isEmpty(((Bundle) params).getString("token"))) {
			headers = new Bundle();
			headers.putString("cobratoken", ((Bundle) params).getString("token"));
		}
		return headers;
	}

}
