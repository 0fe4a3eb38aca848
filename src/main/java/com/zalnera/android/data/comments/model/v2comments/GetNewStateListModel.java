/*
 * Builds a FeedDetailListBeanV2 from the whole response JSON object. parseResponse delegates to
 * parse, which returns this model on success and returns null when the text cannot be read as a
 * JSON object.
 */
package com.zalnera.android.data.comments.model.v2comments;

import com.zalnera.android.data.comments.model.common.FeedDetailListBeanV2;
import com.zalnera.android.util.HttpRespModel;
import com.zalnera.android.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GetNewStateListModel extends HttpRespModel {

	private FeedDetailListBeanV2 feedDetailListBean;

	@Override
	public HttpRespModel parseResponse(String t) {
		return parse(t);
	}

	public GetNewStateListModel parse(String t) {
		try {
			JSONObject json = new JSONObject(t);
			feedDetailListBean = new FeedDetailListBeanV2(json);
		} catch (JSONException e) {
			LogUtils.error(e.toString());
			// Callers must null-check the result. When this path is taken, the field keeps
			// whatever an earlier call stored.
			return null;
		}
		return this;
	}

	public FeedDetailListBeanV2 getFeedDetailListBeanV2() {
		return feedDetailListBean;
	}

}
