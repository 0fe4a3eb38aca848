package com.zalnera.android.data.search.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The suggestions for a typed keyword, in the order the server gives them:
 * [{"word": "...", "channelId": 123}, ...].
 */
public class SearchResult {
	private final List<SearchTip> tips = new ArrayList<SearchTip>();

	public static SearchResult parse(JSONArray array) throws JSONException {
		SearchResult result = new SearchResult();
		for (int i = 0; i < array.length(); i++) {
			JSONObject o = array.getJSONObject(i);
			SearchTip tip = new SearchTip();
			tip.word = o.getString("word");
			tip.channelId = o.optLong("channelId");
			result.tips.add(tip);
		}
		return result;
	}

	public int getCount() {
		return tips.size();
	}

	public SearchTip get(int position) {
		return tips.get(position);
	}

	public List<SearchTip> getTips() {
		return tips;
	}
}
