/*
 * Mutable request fields that getPostMsg serializes into a JSON body string.
 */
package com.zalnera.android.data.comments;

import org.json.JSONException;
import org.json.JSONObject;

public final class PostNewState$PostNewStateParams {

	public int type;
	public String content;
	public long replyId;

	/**
	 * A replyId of 0 becomes null, and putting null drops the key. Newlines are removed from
	 * content, which must not be null. "type" is written, as "Comment", only when type is 0.
	 */
	private String getPostMsg() {
		String str = replyId == 0 ? null : String.valueOf(replyId);
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("replyId", str);
			jsonObject.put("content", content.replaceAll("\n", ""));
			if (type == 0)
				jsonObject.put("type", "Comment");
		} catch (JSONException e) {
		}

		return jsonObject.toString();
	}
	
}
