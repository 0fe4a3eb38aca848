package com.zalnera.android.data.comments.model.common;

import com.zalnera.android.util.Maps;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * A vote (ballot) of the comment system: its id, title, choice mode (1 = several choices), vote type
 * (1 = picture options) and its options by id.
 */
public class VoteInfoBean {
	public String id;
	public String title;
	public int choiceMode;
	public int voteType;
	public Map<String, String> options;

	/** The vote of the object; null for null. */
	public static VoteInfoBean fromJson(JSONObject o) {
		if (o == null) {
			return null;
		}
		VoteInfoBean bean = new VoteInfoBean();
		bean.id = o.optString("id");
		bean.title = o.optString("title");
		bean.choiceMode = o.optInt("choiceMode");
		bean.voteType = o.optInt("voteType");
		bean.options = Maps.newHashMap();
		JSONObject opts = o.optJSONObject("options");
		for (Iterator<String> it = opts == null ? null : opts.keys(); it != null && it.hasNext();) {
			String key = it.next();
			bean.options.put(key, opts.optString(key));
		}
		return bean;
	}

	/** The votes of data's "mapVoteInfo" by id; null when it has none. */
	public static Map<String, VoteInfoBean> parseMap(JSONObject data) {
		JSONObject votes = data.optJSONObject("mapVoteInfo");
		if (votes == null) {
			return null;
		}
		Map<String, VoteInfoBean> map = Maps.newHashMap();
		for (Iterator<String> it = votes.keys(); it.hasNext();) {
			String key = it.next();
			map.put(key, fromJson(votes.optJSONObject(key)));
		}
		return map;
	}
}
