/*
 * Parses a single-comment response. parse reads err and msg from the top-level object. Only when a
 * data object is present does it fill the feed detail, feedId, voteUpCount and the RefInfoBean map
 * from that object. parseResponse delegates to parse, and the getters expose the stored fields
 * afterwards.
 */
package com.zalnera.android.data.comments.model.v2comments;

import com.zalnera.android.data.comments.model.FeedDetailBean;
import com.zalnera.android.data.comments.model.common.RefInfoBean;
import com.zalnera.android.util.HttpRespModel;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GetSingleCommentModelV2 extends HttpRespModel {

	private int err;
	private String msg;
	private FeedDetailBean feedDetailBean;
	private String feedId;
	private String voteUpCount;
	private Map<String, RefInfoBean> refInfoBeans;

	@Override
	public HttpRespModel parseResponse(String t) {
		return parse(t);
	}

	public GetSingleCommentModelV2 parse(String t) {
		try {
			JSONObject json = new JSONObject(t);
			// optInt yields 0 when err is absent or not numeric.
			err = json.optInt("err");
			msg = json.optString("msg");
			JSONObject dataJson = json.optJSONObject("data");
			// Without data, err and msg are still set, but the four data-derived fields stay null
			// on a fresh model.
			if (null != dataJson) {
				feedDetailBean = FeedDetailBean.parse(dataJson);
				feedId = dataJson.optString("feedId");
				voteUpCount = dataJson.optString("voteUpCount");
				refInfoBeans = RefInfoBean.parseMap(dataJson);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Null tells the caller that the text was not a readable JSON object.
			return null;
		}
		return this;
	}

	public String getVoteUpCount() {
		return voteUpCount;
	}

	public int getErr() {
		return err;
	}

	public FeedDetailBean getFeedDetailBean() {
		return feedDetailBean;
	}

	public String getFeedId() {
		return feedId;
	}

	public String getMsg() {
		return msg;
	}

	public Map<String, RefInfoBean> getRefInfoBean() {
		return refInfoBeans;
	}

}
