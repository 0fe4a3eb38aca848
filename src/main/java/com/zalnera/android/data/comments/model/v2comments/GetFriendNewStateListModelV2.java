/*
 * Wraps a response body as a FeedDetailListBeanV2. parseResponse hands the raw string to parse,
 * which stores the result of FeedDetailListBeanV2.parse and returns this same model so the getter
 * can read it.
 */
package com.zalnera.android.data.comments.model.v2comments;

import com.zalnera.android.data.comments.model.common.FeedDetailListBeanV2;
import com.zalnera.android.util.HttpRespModel;

public class GetFriendNewStateListModelV2 extends HttpRespModel {
	
	private FeedDetailListBeanV2 feedDetailListBean;

	@Override
	public HttpRespModel parseResponse(String t) {
		return parse(t);
	}

	public GetFriendNewStateListModelV2 parse(String t) {
		
		// Each call replaces the list stored by an earlier call.
		feedDetailListBean = FeedDetailListBeanV2.parse(t);
		return this;
	}

	public FeedDetailListBeanV2 getFeedDetailListBeanV2() {
		return feedDetailListBean;
	}

}
