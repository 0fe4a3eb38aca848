/*
 * Wraps a multi-comment response as a FeedDetailListBeanV2. parseResponse delegates to parse,
 * which stores the result of FeedDetailListBeanV2.parse and returns this model for reading.
 */
package com.zalnera.android.data.comments.model.v2comments;

import com.zalnera.android.data.comments.model.common.FeedDetailListBeanV2;
import com.zalnera.android.util.HttpRespModel;

public class GetMultiCommentsModelV2 extends HttpRespModel {

	private FeedDetailListBeanV2 feedDetailListBean;

	@Override
	public HttpRespModel parseResponse(String t) {
		return parse(t);
	}

	public GetMultiCommentsModelV2 parse(String t) {
		// A repeated parse replaces the earlier list.
		feedDetailListBean = FeedDetailListBeanV2.parse(t);
		return this;
	}

	public FeedDetailListBeanV2 getFeedDetailListBeanV2() {
		return feedDetailListBean;
	}

}
