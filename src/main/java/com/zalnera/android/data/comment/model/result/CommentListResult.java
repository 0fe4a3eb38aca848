package com.zalnera.android.data.comment.model.result;

import com.zalnera.android.data.feed.model.FeedUser;
import com.zalnera.android.data.feed.model.item.FeedReply;
import com.zalnera.android.data.social.feed.SectionEpisode;
import com.zalnera.android.data.social.feed.bean.SectionData;
import com.zalnera.android.util.HttpRespModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A page of a v2 post list ({"err":0,"data":{"feedIds":[..],"mapFeed":{..},"mapUser":{..},
 * "mapVoteUpCount":{..},"mapRefInfo":{..},"nextToken":".."}}) as a SectionData: the posts by id,
 * their authors as the groups (by user name), the programmes they refer to as the users map (by
 * refId). An answer with an error code gives no data.
 */
public class CommentListResult extends HttpRespModel {
	private SectionData data;

	public SectionData getData() {
		return data;
	}

	@Override
	public HttpRespModel parseResponse(String text) throws Exception {
		JSONObject root = new JSONObject(text);
		JSONObject d = root.optJSONObject("data");
		if (root.optInt("err") != 0 || d == null) {
			return this;
		}
		data = new SectionData();
		JSONObject users = d.optJSONObject("mapUser");
		for (Iterator<String> it = keys(users); it.hasNext();) {
			JSONObject u = users.getJSONObject(it.next());
			FeedUser user = new FeedUser();
			user.setUsername(u.optString("userName"));
			user.setNickname(u.optString("nickName"));
			user.setAvatarUrl(u.optString("iconUrl"));
			user.setTitle(user.getNickname());
			user.setIcon(user.getAvatarUrl());
			data.getGroups().getGroupMap().put(user.getUsername(), user);
		}
		JSONObject refs = d.optJSONObject("mapRefInfo");
		for (Iterator<String> it = keys(refs); it.hasNext();) {
			String refId = it.next();
			JSONObject r = refs.getJSONObject(refId);
			FeedReply ref = new FeedReply();
			ref.setRefId(refId);
			ref.setType(r.optString("type"));
			ref.setTitle(r.optString("name"));
			ref.setYear(r.optString("years"));
			ref.setArea(r.optString("areas"));
			ref.setActors(r.optString("actors"));
			ref.setCategory(r.optString("cataBig"));
			ref.setCoverImageUrl(r.optString("coverUrl"));
			ref.setSlotImageUrl(r.optString("picUrl"));
			data.getUsers().getUserMap().put(refId, ref);
		}
		JSONObject ups = d.optJSONObject("mapVoteUpCount");
		JSONObject feeds = d.optJSONObject("mapFeed");
		for (Iterator<String> it = keys(feeds); it.hasNext();) {
			String id = it.next();
			JSONObject f = feeds.getJSONObject(id);
			SectionEpisode post = new SectionEpisode();
			post.setId(id);
			post.setContent(f.optString("content"));
			post.setUserName(f.optString("userName"));
			post.setGroupId(post.getUserName());
			post.setRefId(f.optString("refId"));
			FeedUser author = (FeedUser) data.getGroups().getGroupMap().get(post.getUserName());
			post.setAvatar(author == null ? "" : author.getAvatarUrl());
			post.setCreateTime(f.optLong("createTime"));
			post.setType(f.optString("feedType"));
			post.setPraiseCount(ups == null ? 0 : ups.optInt(id));
			post.setReplyIds(longs(f.optJSONArray("replyIds")));
			data.getEpisodes().getEpisodeMap().put(Long.valueOf(id), post);
			data.getCommentCounts().put(id, post.getReplyIds().size());
		}
		data.setRootIds(longs(d.optJSONArray("feedIds")));
		data.setNextToken(d.optString("nextToken"));
		return this;
	}

	private static Iterator<String> keys(JSONObject o) {
		return o == null ? new ArrayList<String>().iterator() : o.keys();
	}

	private static List<Long> longs(JSONArray a) {
		List<Long> list = new ArrayList<Long>();
		for (int i = 0; a != null && i < a.length(); i++) {
			list.add(a.optLong(i));
		}
		return list;
	}
}
