/*
 * Sends an authenticated DELETE for one feed, named by platform and feedId in the URL path, with
 * headers built from authKey by CommentSysAuth.
 */
package com.zalnera.android.data.comments.v2comments;

import com.zalnera.android.data.comments.CommentSysAuth;
import com.zalnera.android.data.comments.model.ReplaceBraceValue;
import com.zalnera.android.util.http.HttpDeleteService;

import java.util.Map;

/**
 * 删除一条新鲜事。
 *
 */
public class DelNewStateV2 extends HttpDeleteService {

	private String platform;
	private String authKey;
	private String feedId;

	@Override
	protected Map<String, String> getHeaders() {
		return CommentSysAuth.buildAuthHeaders(authKey);
	}

	@Override
	protected String resolveUrl(String template) {
		// Values are passed in the order their placeholders appear in the base URL: platform
		// first, then feedid.
		return ReplaceBraceValue.replaceBraceValues(template, platform, feedId);
	}

	@Override
	protected String getBaseUrl() {
		return "https://api.sc.ixraren.com/sc/v2/{platform}/feed/info/{feedid}";
	}
}
