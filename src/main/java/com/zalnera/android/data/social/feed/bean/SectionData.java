package com.zalnera.android.data.social.feed.bean;

import com.zalnera.android.data.feed.model.item.FeedReply;
import com.zalnera.android.data.social.feed.SectionEpisode;
import com.zalnera.android.data.social.feed.SectionInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A page of a feed: the ids of its top posts in order, every post of the page (tops and replies) by
 * id, the groups and ballots they refer to, the comment count of each post, and the cursor of the
 * next page; and the programmes the posts refer to, by refId (getUsers).
 */
public class SectionData implements Serializable {
	private static final long serialVersionUID = 1L;

	private List<Long> rootIds = new ArrayList<Long>();
	private final Episodes episodes = new Episodes();
	private final Groups groups = new Groups();
	private final Ballots ballots = new Ballots();
	private final Users users = new Users();
	private Map<String, Integer> commentCounts = new HashMap<String, Integer>();
	private String nextToken;

	public static class Episodes implements Serializable {
		private static final long serialVersionUID = 1L;
		private final Map<Long, SectionEpisode> episodeMap = new HashMap<Long, SectionEpisode>();

		public Map<Long, SectionEpisode> getEpisodeMap() {
			return episodeMap;
		}
	}

	public static class Groups implements Serializable {
		private static final long serialVersionUID = 1L;
		private final Map<String, SectionInfo> groupMap = new HashMap<String, SectionInfo>();

		public Map<String, SectionInfo> getGroupMap() {
			return groupMap;
		}
	}

	public static class Ballots implements Serializable {
		private static final long serialVersionUID = 1L;
		private final Map<String, SectionGroup> ballotMap = new HashMap<String, SectionGroup>();

		public Map<String, SectionGroup> getBallotMap() {
			return ballotMap;
		}
	}

	/** The programmes ("Movie", "Channel"...) that the posts refer to, by refId. */
	public static class Users implements Serializable {
		private static final long serialVersionUID = 1L;
		private final Map<String, FeedReply> userMap = new HashMap<String, FeedReply>();

		public Map<String, FeedReply> getUserMap() {
			return userMap;
		}
	}

	public Users getUsers() {
		return users;
	}

	public List<Long> getRootIds() {
		return rootIds;
	}

	public void setRootIds(List<Long> rootIds) {
		this.rootIds = rootIds;
	}

	public Episodes getEpisodes() {
		return episodes;
	}

	public Groups getGroups() {
		return groups;
	}

	public Ballots getBallots() {
		return ballots;
	}

	public Map<String, Integer> getCommentCounts() {
		return commentCounts;
	}

	public void setCommentCounts(Map<String, Integer> commentCounts) {
		this.commentCounts = commentCounts;
	}

	public String getNextToken() {
		return nextToken;
	}

	public void setNextToken(String nextToken) {
		this.nextToken = nextToken;
	}
}
