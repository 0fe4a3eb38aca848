package com.zalnera.android.data.commentsv3;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zalnera.android.data.commentsv3.model.Comment;
import com.zalnera.android.data.commentsv3.model.CommentListResult;
import com.zalnera.android.data.commentsv3.model.CommentMedalHolder;
import com.zalnera.android.data.commentsv3.model.CommentResult;
import com.zalnera.android.data.model.BaseLocalModel;
import com.zalnera.android.network.HttpUtils;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.ThreadPool;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The comments of a film or live programme (source = the platform that lists them, refId = the
 * programme): list, post, reply, delete and ding. Each request runs off the main thread; its callback
 * hears the answer on the main thread. Posting and deleting carry the user's token and a check of the
 * request (HttpUtils.addVerifyHearder).
 */
public class CommentApi {
	static final String LIST_URL = "http://apicdn.sc.ixraren.com/sc/v3/%s/ref/%s/feed";
	static final String POST_URL = "http://api.sc.ixraren.com/sc/v3/%s/ref/%s/feed";
	static final String DELETE_URL = "http://api.sc.ixraren.com/sc/v3/%s/ref/%s/feed/%s/invoke/delete";
	static final String DING_URL = "http://api.sc.ixraren.com/sc/v3/%s/feed/%s/invoke/up";

	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	/**
	 * A page of comments (of a programme, or the replies of the comment whose id is refId), newest first or hottest
	 * first; cursor is the nextToken of the page before, the id of its last comment (its lastId; "" for the first).
	 * The page goes to onSuccess and to onResult (a page of replies).
	 */
	public void getComments(Context context, String source, String refId, String cursor, String pageSize,
			CommentCallback callback, boolean newest) {
		Bundle params = new Bundle();
		params.putString("sort", newest ? "new" : "hot");
		params.putString("cursor", cursor == null ? "" : cursor);
		params.putString("pagesize", pageSize);
		params.putString("format", "json");
		request(String.format(LIST_URL, source, refId), params, null, callback, true);
	}

	/** Posts a comment on the programme. */
	public void sendComment(Context context, String source, String refId, String token, String username, String content,
			CommentCallback callback) {
		sendComment(context, source, refId, token, username, null, null, null, null, content, callback);
	}

	/**
	 * Posts a reply in the thread of comment threadId, answering comment replyId of user replyUserName
	 * (the thread's own comment when replyId is null).
	 */
	public void sendComment(Context context, String source, String refId, String token, String username, String replyId,
			String replyUserId, String replyUserName, String threadId, String content, CommentCallback callback) {
		Bundle params = new Bundle();
		params.putString("username", username);
		params.putString("content", content);
		params.putString("platform", "aph");
		if (!TextUtils.isEmpty(threadId)) {
			params.putString("parentid", threadId);
			params.putString("replyid", TextUtils.isEmpty(replyId) ? threadId : replyId);
			params.putString("replyuserid", replyUserId == null ? "" : replyUserId);
			params.putString("replyusername", replyUserName == null ? "" : replyUserName);
		}
		request(String.format(POST_URL, source, refId), params, token, callback, false);
	}

	public void deleteComment(Context context, String source, String refId, String token, String username, String commentId,
			CommentCallback callback) {
		Bundle params = new Bundle();
		params.putString("username", username);
		request(String.format(DELETE_URL, source, refId, commentId), params, token, callback, false);
	}

	/** A "good" for the comment; the answer gives its new count (onCommentChanged, onCountChanged). */
	public void sendDing(Context context, String platform, String commentId, final CommentCallback callback) {
		request(String.format(DING_URL, platform, commentId), new Bundle(), null, new CommentCallback() {
			@Override
			public void onSuccess(CommentResult result) {
				callback.onCommentChanged(result);
				if (result.getComment() != null) {
					callback.onCountChanged(result.getComment().getDingCount());
				}
			}

			@Override
			public void onFailure(int statusCode) {
				callback.onFailure(statusCode);
			}
		}, false);
	}

	/** GET (list) or POST (signed with token when one is given), then the parsed answer or the failure on the main thread. */
	private void request(final String url, final Bundle params, final String token, final CommentCallback callback,
			final boolean list) {
		ThreadPool.add(new Runnable() {
			@Override
			public void run() {
				CommentResult result = null;
				int status = 0;
				try {
					String query = HttpUtils.generateQuery(params);
					BaseLocalModel ret = list ? HttpUtils.httpGet(url, query)
							: HttpUtils.httpPost(url, query, HttpUtils.DEFAULT_TIMEOUT, null, true,
									token == null ? null : HttpUtils.addVerifyHearder(token, query), null, true);
					status = ret == null ? 0 : ret.getErrorCode();
					if (ret != null && status == 200 && !TextUtils.isEmpty(ret.getData())) {
						result = parseResult(new JSONObject(ret.getData()), list);
					}
				} catch (Exception e) {
					LogUtils.error("comment request failed: " + url, e);
				}
				final CommentResult answer = result;
				final int code = status;
				MAIN.post(new Runnable() {
					@Override
					public void run() {
						if (answer != null) {
							callback.onSuccess(answer);
							if (list) {
								callback.onResult(answer);
							}
						} else {
							callback.onFailure(code);
						}
					}
				});
			}
		});
	}

	static CommentResult parseResult(JSONObject root, boolean list) throws Exception {
		CommentResult result;
		if (list) {
			CommentListResult page = new CommentListResult();
			page.setTotal(root.optInt("total"));
			page.setNextToken(root.optString("nextToken"));
			page.setComments(parseComments(root.optJSONArray("comments")));
			if (!page.getComments().isEmpty()) {
				page.setLastId(page.getComments().get(page.getComments().size() - 1).getId());
			}
			result = page;
		} else {
			result = new CommentResult();
			JSONObject comment = root.optJSONObject("comment");
			if (comment != null) {
				result.setComment(parseComment(comment));
			}
		}
		result.setErrorCode(root.optInt("errorCode", -1));
		result.setMessage(root.optString("message"));
		return result;
	}

	private static List<Comment> parseComments(JSONArray array) throws Exception {
		List<Comment> comments = new ArrayList<Comment>();
		for (int i = 0; array != null && i < array.length(); i++) {
			comments.add(parseComment(array.getJSONObject(i)));
		}
		return comments;
	}

	private static Comment parseComment(JSONObject o) throws Exception {
		Comment c = new Comment();
		c.setId(o.optLong("id"));
		c.setContent(o.optString("content"));
		c.setCreateTime(o.optLong("createTime"));
		c.setPlatform(o.optString("platform"));
		c.setDingCount(o.optInt("upCount"));
		c.setReplyCount(o.optInt("replyCount"));
		c.setChecking(o.optInt("status") == 2);
		c.setDeleted(o.optBoolean("deleted"));
		c.setReplyId(o.optLong("replyId"));
		c.setReplyToUsername(o.optString("replyUsername"));
		c.setReplyToNickname(o.optString("replyNickname"));
		JSONObject u = o.optJSONObject("user");
		if (u != null) {
			CommentMedalHolder user = new CommentMedalHolder();
			user.setId(u.optString("id"));
			user.setUsername(u.optString("username"));
			user.setNickname(u.optString("nickname"));
			user.setAvatarUrl(u.optString("avatarUrl"));
			user.setVipType(u.optString("vipType"));
			c.setUser(user);
		}
		c.setReplies(parseComments(o.optJSONArray("replies")));
		return c;
	}
}
