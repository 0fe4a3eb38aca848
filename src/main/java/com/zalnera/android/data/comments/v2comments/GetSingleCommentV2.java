/*
 * Fetches one feed as GetSingleCommentModelV2 from the CDN host, with platform and feedId filling
 * the path in that order; DelNewStateV2 deletes the same path on the API host over HTTPS.
 */
package com.zalnera.android.data.comments.v2comments;

import com.zalnera.android.data.comments.model.ReplaceBraceValue;
import com.zalnera.android.data.comments.model.v2comments.GetSingleCommentModelV2;
import com.zalnera.android.util.http.HttpGetService;

/**
 * 获取一条新鲜事 - V2
 *
 */
public class GetSingleCommentV2 extends HttpGetService<GetSingleCommentModelV2> {

	private String platform;
	private String feedId;

	protected GetSingleCommentV2() {
		super(null);
	}

	@Override
	protected String resolveUrl(String template) {
		return ReplaceBraceValue.replaceBraceValues(template, platform, feedId);
	}

	@Override
	protected String getBaseUrl() {
		return "http://apicdn.sc.ixraren.com/sc/v2/{platform}/feed/info/{feedid}";
	}
}
