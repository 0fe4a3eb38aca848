package com.zalnera.android.data.feed.request;

import android.content.Context;

import com.zalnera.android.data.comments.CommentSysAuth;
import com.zalnera.android.data.comments.model.ReplaceBraceValue;
import com.zalnera.android.util.http.HttpPostService;

import java.util.Map;

/**
 * Dings ("up") a feed post for the user of the token; the answer's "data" is the post's new ding count.
 */
public class CommentDingRequest extends HttpPostService {
	private final String feedId;
	private final String token;

	public CommentDingRequest(Context context, String feedId, String token) {
		super(context);
		this.feedId = feedId;
		this.token = token;
	}

	@Override
	protected String getBaseUrl() {
		return "https://api.sc.ixraren.com/sc/v2/{platform}/feed/info/{feedid}/invoke/up";
	}

	@Override
	protected String resolveUrl(String template) {
		return ReplaceBraceValue.replaceBraceValues(template, "aph", feedId);
	}

	@Override
	protected Map<String, String> getHeaders() {
		return CommentSysAuth.buildAuthHeaders(token);
	}

	@Override
	protected String getBody() {
		return "{}";
	}
}
