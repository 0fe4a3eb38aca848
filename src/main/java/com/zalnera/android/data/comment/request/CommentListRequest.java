package com.zalnera.android.data.comment.request;

import android.content.Context;

import com.zalnera.android.data.comment.model.result.CommentListResult;
import com.zalnera.android.data.comments.CommentSysAuth;
import com.zalnera.android.data.comments.model.ReplaceBraceValue;
import com.zalnera.android.util.Strings;
import com.zalnera.android.util.http.HttpGetService;

import java.util.Map;

/**
 * (v2) A page of the messages of a user: the posts that answer the user's posts. The login key goes
 * in the Authorization header; the cursor goes as "nt".
 */
public class CommentListRequest extends HttpGetService<CommentListResult> {
	static final String PLATFORM = "aph";
	static final int PAGE_SIZE = 10;

	protected final CommentListParams params;

	public CommentListRequest(Context context, CommentListParams params) {
		super(context);
		this.params = params;
	}

	@Override
	protected String getBaseUrl() {
		return "https://api.sc.ixraren.com/sc/v2/{platform}/user/{username}/msg";
	}

	@Override
	protected String resolveUrl(String template) {
		return ReplaceBraceValue.replaceBraceValues(template, PLATFORM, params.getResourceId());
	}

	@Override
	protected Map<String, String> getHeaders() {
		return CommentSysAuth.buildAuthHeaders(params.getLoadKey());
	}

	@Override
	protected Map<String, String> getParams() {
		Map<String, String> map = super.getParams();
		if (!Strings.isNullOrEmpty(params.getNextToken())) {
			map.put("nt", params.getNextToken());
		}
		map.put("pagesize", String.valueOf(PAGE_SIZE));
		return map;
	}
}
