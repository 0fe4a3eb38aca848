package com.zalnera.android.data.comment.post;

import android.content.Context;

import com.zalnera.android.data.comments.CommentSysAuth;
import com.zalnera.android.data.comments.model.ReplaceBraceValue;
import com.zalnera.android.util.HttpResultListener;
import com.zalnera.android.util.http.HttpService;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * (v2) Posts a reply on the programme refId to the post commentId, signed by the user's token in the
 * Authorization header; put() hands the answer text (or the failure) to the listener on the main
 * thread.
 */
public class CommentPoster extends HttpService {
	private final CommentRequest request;

	public CommentPoster(Context context, CommentRequest request) {
		super(context);
		this.request = request;
	}

	public void put(HttpResultListener listener) {
		submit(listener);
	}

	@Override
	protected String getMethod() {
		return "POST";
	}

	@Override
	protected String getBaseUrl() {
		return "https://api.sc.ixraren.com/sc/v2/{platform}/ref/{refid}/feed";
	}

	@Override
	protected String resolveUrl(String template) {
		return ReplaceBraceValue.replaceBraceValues(template, "aph", request.getRefId());
	}

	@Override
	protected Map<String, String> getHeaders() {
		return CommentSysAuth.buildAuthHeaders(request.getToken());
	}

	@Override
	protected String getBody() {
		try {
			return new JSONObject().put("content", request.getContent()).put("parentId", request.getCommentId())
					.put("feedType", request.getType().getFeedType()).toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
