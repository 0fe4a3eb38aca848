/*
 * Turns the mapFeed and mapUser sections of a comment response into typed maps: each mapFeed entry
 * becomes a FeedBean keyed by its numeric key, and each mapUser entry becomes a UserBean keyed by
 * its string key. parse is the only way to build an instance and fills both maps. The two map
 * parsers are also public and work on any JSONObject holding those keys. A missing section gives a
 * null map, entries whose value is not an object are skipped, and absent scalar fields fall back
 * to the opt defaults: empty string, 0 or false.
 */
package com.zalnera.android.data.comments.model;

import com.zalnera.android.util.Lists;
import com.zalnera.android.util.Maps;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeedDetailBean {
	private Map<String, UserBean> mapUser;
	private Map<Long, FeedBean> mapFeed;

	/**
	 * Private, so instances come only from parse.
	 */
	private FeedDetailBean() {
	}

	/**
	 * A null input gives null; any other object gives a bean, even if both maps end up null.
	 */
	public static FeedDetailBean parse(JSONObject jsonObject) {
		if(jsonObject == null) {
			return null;
		} else {
			FeedDetailBean feedDetailBean = new FeedDetailBean();
			Map<Long, FeedBean> mapFeed = parseMapFeed(jsonObject);
			feedDetailBean.setMapFeed(mapFeed);

			Map<String, UserBean> mapUser = parseMapUser(jsonObject);
			feedDetailBean.setMapUser(mapUser);

			return feedDetailBean;
		}
	}

	/**
	 * 用户json解析
	 */
	public static Map<String, UserBean> parseMapUser(JSONObject jsonObject) {
		// Absent or non-object mapUser returns null, not an empty map.
		JSONObject mapUserJsonObject = jsonObject.optJSONObject("mapUser");
		if (mapUserJsonObject != null) {
			Iterator<String> mapUserKeys = mapUserJsonObject.keys();
			Map<String, UserBean> mapUser = Maps.newHashMap();
			while (mapUserKeys.hasNext()) {
				String userKey = mapUserKeys.next();
				JSONObject userJSONObject = mapUserJsonObject.optJSONObject(userKey);
				// Skips values that are not JSON objects, so the map may hold fewer users than the
				// JSON has keys.
				if (userJSONObject == null) {
					continue;
				}
				UserBean userBean = new UserBean();
				// Keeps nickName null when the key is absent or holds JSON null; userName and
				// iconUrl below have no such check and become empty strings when absent.
				if (!userJSONObject.isNull("nickName")) {
					String nickName = userJSONObject.optString("nickName");
					userBean.setNickName(nickName);
				}
				String userName = userJSONObject.optString("userName");
				userBean.setUserName(userName);
				String iconUrl = userJSONObject.optString("iconUrl");
				// The JSON key iconUrl is stored through setIconUsr.
				userBean.setIconUsr(iconUrl);
				mapUser.put(userKey, userBean);
			}
			return mapUser;
		}
		return null;
	}

	/**
	 * 评论json解析
	 */
	public static Map<Long, FeedBean> parseMapFeed(JSONObject jsonObject) {
		// Absent or non-object mapFeed returns null, not an empty map.
		JSONObject mapFeedJsonObject = jsonObject.optJSONObject("mapFeed");
		if (mapFeedJsonObject != null) {
			Iterator<String> mapFeedKeys = mapFeedJsonObject.keys();
			Map<Long, FeedBean> mapFeed = Maps.newHashMap();
			while (mapFeedKeys.hasNext()) {
				String feedKey = mapFeedKeys.next();
				JSONObject feedJSONObject = mapFeedJsonObject.optJSONObject(feedKey);
				if (feedJSONObject == null) {
					continue;
				}
				FeedBean feedBean = new FeedBean();
				String id = feedJSONObject.optString("id");
				feedBean.setId(id);
				String content = feedJSONObject.optString("content");
				feedBean.setContent(content);
				String refId = feedJSONObject.optString("refId");
				feedBean.setRefId(refId);
				String userName = feedJSONObject.optString("userName");
				feedBean.setUserName(userName);
				// Defaults to 0 when missing; it may be replaced for Ballot feeds below.
				int floor = feedJSONObject.optInt("floor");
				feedBean.setFloor(floor);
				long createTime = feedJSONObject.optLong("createTime");
				feedBean.setCreateTime(createTime);
				long foreignKey = feedJSONObject.optLong("foreignKey");
				feedBean.setForeignKey(foreignKey);
				String foreignContent = feedJSONObject.optString("foreignContent");
				feedBean.setForeignContent(foreignContent);
				String feedType = feedJSONObject.optString("feedType");
				feedBean.setFeedType(feedType);
				// Runs after setFloor, so a Ballot feed always gets floor 1 whatever the JSON
				// holds, e.g. floor 7 becomes 1; the match is case-sensitive.
				if ("Ballot".equals(feedBean.getFeedType())) {
					feedBean.setFloor(1);
				}
				List<Long> replyIds = parseReplyIds(feedJSONObject);
				feedBean.setReplyIds(replyIds);
				// Missing del reads as false.
				boolean isDel = feedJSONObject.optBoolean("del");
				feedBean.setDel(isDel);
				// The string key is converted to a Long, e.g. "42" gives 42L; a non-numeric key
				// throws NumberFormatException out of this method.
				mapFeed.put(Long.valueOf(feedKey), feedBean);
			}
			return mapFeed;
		}
		return null;
	}

	/**
	 * 回复ids
	 */
	private static List<Long> parseReplyIds(JSONObject jsonObject) {
		// A missing replyIds gives null, while an empty array gives an empty list.
		JSONArray replyJSONArray = jsonObject.optJSONArray("replyIds");
		if(replyJSONArray != null) {
			List<Long> replyIds = Lists.newArrayList();
			int replyLength = replyJSONArray.length();
			for (int i = 0; i < replyLength; i++) {
				// Non-numeric entries are stored as 0 rather than dropped.
				long replayId = replyJSONArray.optLong(i);
				replyIds.add(Long.valueOf(replayId));
			}
			return replyIds;
		}
		return null;
	}

	public Map<Long, FeedBean> getMapFeed() {
		return mapFeed;
	}

	public Map<String, UserBean> getMapUser() {
		return mapUser;
	}

	public void setMapFeed(Map<Long, FeedBean> mapFeed) {
		this.mapFeed = mapFeed;
	}

	public void setMapUser(Map<String, UserBean> mapUser) {
		this.mapUser = mapUser;
	}

	public static class FeedBean {
		private String id;
		private String content;
		private String refId;
		private String userName;
		private int floor;
		private long createTime;
		private long foreignKey;
		private String foreignContent;
		private String feedType;
		private List<Long> replyIds;
		private boolean del;

		public String getContent() {
			return content;
		}

		public long getCreateTime() {
			return createTime;
		}

		public String getFeedType() {
			return feedType;
		}

		public int getFloor() {
			return floor;
		}

		public String getForeignContent() {
			return foreignContent;
		}

		/**
		 * Returns the stored long as text, so an absent foreignKey reads as "0", not null or
		 * empty.
		 */
		public String getForeignKey() {
			return String.valueOf(foreignKey);
		}

		public String getId() {
			return id;
		}

		public String getRefId() {
			return refId;
		}

		public List<Long> getReplyIds() {
			return replyIds;
		}

		public String getUserName() {
			return userName;
		}

		public boolean isDel() {
			return del;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public void setCreateTime(long createTime) {
			this.createTime = createTime;
		}

		public void setDel(boolean del) {
			this.del = del;
		}

		public void setFeedType(String feedType) {
			this.feedType = feedType;
		}

		public void setFloor(int floor) {
			this.floor = floor;
		}

		public void setForeignContent(String foreignContent) {
			this.foreignContent = foreignContent;
		}

		public void setForeignKey(long foreignKey) {
			this.foreignKey = foreignKey;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setRefId(String refId) {
			this.refId = refId;
		}

		public void setReplyIds(List<Long> replyIds) {
			this.replyIds = replyIds;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}
	}

	public static class UserBean implements Serializable {
		/**
		 * Starts as empty text, so an unset userName reads as "" while nickName and iconUsr read
		 * as null.
		 */
		private String userName = "";
		private String nickName;
		private String iconUsr;

		public String getIconUsr() {
			return iconUsr;
		}

		public String getNickName() {
			return nickName;
		}

		public String getUserName() {
			return userName;
		}

		public void setIconUsr(String iconUsr) {
			this.iconUsr = iconUsr;
		}

		public void setNickName(String nickName) {
			this.nickName = nickName;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}
	}
}
