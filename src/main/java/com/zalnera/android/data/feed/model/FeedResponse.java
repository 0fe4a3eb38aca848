package com.zalnera.android.data.feed.model;

import com.zalnera.android.util.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The answer of a feed query: {"err":0,"data":{"users":{name:{...}},"feeds":{id:{...}}}}; only err 0
 * gives a result.
 */
public class FeedResponse {
	private FeedResult result;

	public FeedResult getResult() {
		return result;
	}

	/** This response filled from the answer text; a refusal or an unreadable answer leaves the result null. */
	public FeedResponse parse(String text) {
		try {
			JSONObject root = new JSONObject(text);
			JSONObject data = root.optJSONObject("data");
			if (root.optInt("err", -1) != 0 || data == null) {
				return this;
			}
			result = new FeedResult();
			JSONObject users = data.optJSONObject("users");
			for (Iterator<String> it = users == null ? null : users.keys(); it != null && it.hasNext(); ) {
				JSONObject u = users.getJSONObject(it.next());
				FeedUser user = new FeedUser();
				user.setUsername(u.optString("username"));
				user.setNickname(u.optString("nickname"));
				user.setAvatarUrl(u.optString("avatarUrl"));
				result.getUsers().put(user.getUsername(), user);
			}
			JSONObject feeds = data.optJSONObject("feeds");
			for (Iterator<String> it = feeds == null ? null : feeds.keys(); it != null && it.hasNext(); ) {
				JSONObject f = feeds.getJSONObject(it.next());
				FeedItem item = new FeedItem();
				item.setId(f.optString("id"));
				item.setContent(f.optString("content"));
				item.setUserName(f.optString("userName"));
				item.setAvatar(f.optString("avatar"));
				item.setCreateTime(f.optLong("createTime"));
				item.setPraiseCount(f.optInt("upCount"));
				List<Long> replies = new ArrayList<Long>();
				JSONArray ids = f.optJSONArray("replyIds");
				for (int i = 0; ids != null && i < ids.length(); i++) {
					replies.add(ids.getLong(i));
				}
				item.setReplyIds(replies);
				result.getFeeds().put(Long.parseLong(item.getId()), item);
			}
		} catch (Exception e) {
			LogUtils.error("feed answer: " + e);
		}
		return this;
	}
}
