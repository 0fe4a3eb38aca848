/*
 * Asks for a reference's new feed count as a raw string via GET, with platform and refId filling
 * the path in that order; it adds no auth headers and uses the non-CDN host over plain HTTP.
 */
package com.zalnera.android.data.comments.v2comments;

import com.zalnera.android.data.comments.model.ReplaceBraceValue;
import com.zalnera.android.util.http.HttpGetService;
import com.zalnera.android.util.http.HttpGetString;

/**
 * 获取新鲜事的新消息数
 *
 */
public class GetNewStateCountV2 extends HttpGetService<HttpGetString> {

	private String platform;
	private String refId;

	protected GetNewStateCountV2() {
		super(null);
	}

	@Override
	protected String resolveUrl(String template) {
		return ReplaceBraceValue.replaceBraceValues(template, platform, refId);
	}

	@Override
	protected String getBaseUrl() {
		return "http://api.sc.ixraren.com/sc/v2/{platform}/ref/{refid}/feed/invoke/getcount";
	}
}
