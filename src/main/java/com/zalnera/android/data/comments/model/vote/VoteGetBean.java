/*
 * Parses a vote-info list response. parse creates a new VoteGetBean and fills its voteInfos from
 * the data array, with one VoteInfoBean.fromJson result per element. parseResponse delegates to
 * parse. The receiver itself is never modified, so callers must use the returned object.
 */
package com.zalnera.android.data.comments.model.vote;

import com.zalnera.android.data.comments.model.common.VoteInfoBean;
import com.zalnera.android.util.HttpRespModel;
import com.zalnera.android.util.Lists;
import com.zalnera.android.util.LogUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VoteGetBean extends HttpRespModel {
	private List<VoteInfoBean> voteInfos;

	private static List<VoteInfoBean> parseVoteInfos(JSONArray array) {
		if (null == array) {
			// A missing data array gives null rather than an empty list.
			return null;
		}
		int size = array.length();
		List<VoteInfoBean> res = Lists.newList();
		for (int i = 0; i < size; i++) {
			// Non-object elements pass null into fromJson, and its result is still added, so
			// positions follow the array.
			res.add(VoteInfoBean.fromJson(array.optJSONObject(i)));
		}
		return res;
	}

	public VoteGetBean parse(String json) {
		VoteGetBean t = new VoteGetBean();
		JSONObject o = null;
		try {
			o = new JSONObject(json);
			JSONArray array = o.optJSONArray("data");
			t.voteInfos = parseVoteInfos(array);
		} catch (JSONException e) {
			// Malformed JSON still returns the fresh instance, with voteInfos left null.
			LogUtils.error(e.toString());
		}
		return t;
	}

	@Override
	public HttpRespModel parseResponse(String json) {
		return parse(json);
	}

	public List<VoteInfoBean> getVoteInfos() {
		return voteInfos;
	}
}
