package com.zalnera.android.data.qudian;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable. The ImageInfo, FeedInfo and MiniUserInfo objects and the ArrayLists it holds are
 * all Serializable, so the whole video graph serializes together.
 */
public class VideoInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	/** Video Id */
	private String id;
	/** 视频的标题 */
	private String title;
	/** 视频的描述 */
	private String description;
	/** 视频的作者 */
	private String author;
	/** 视频的来源 */
	private String from;
	/** 视频的播放时长 */
	private double duration;
	/** 视频播放的次数 */
	private int playCount;
	/** 视频分享的总个数 */
	private int sharedCount;
	/** 视频喜欢的次数 */
	private int likedCount;
	/** 此视频当前用户是否分享过 */
	private boolean sharedBy;
	/** 此视频当前用户是否喜欢过 */
	private boolean likedBy;
	/** 此视频是否被当前用户收藏过 */
	private boolean markedBy;
	/** 视频的介绍网页 */
	private String webUrl;
	/** 游标 Id */
	private String cursorId;
	/** 视频的缩略图 */
	private ImageInfo image;
	/** 第一次分享的Feed对象 */
	private FeedInfo firstFeed;
	/** 最近一次分享的Feed对象 */
	private FeedInfo feed;
	/** 分享的Feed列表 */
	private ArrayList<FeedInfo> sharedFeeds;
	/** 视频被分享过的好友个数 */
	private int sharedFriendsCount;
	/** 视频被喜欢过的用户信息 */
	private ArrayList<MiniUserInfo> likedUsers;
	/** 视频被好友喜欢过的用户信息 */
	private ArrayList<MiniUserInfo> likedFriends;
	/** 视频被好友喜欢过的用户个数 */
	private int likedFriendsCount;

	/**
	 * getAuthor: 获取视频的作者
	 * 
	 * @return 视频的作者
	 */
	public String getAuthor() {
		return author;
	}

	/**
	 * getCursor_id: 获取游标 Id
	 * 
	 * @return 游标 Id
	 */
	public String getCursor_id() {
		// Null until set. It is kept as an opaque string with no format checked here.
		return cursorId;
	}

	/**
	 * getDescription: 获取视频的描述
	 * 
	 * @return 视频的描述
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * getDuration: 获取视频的播放时长
	 * 
	 * @return 视频的播放时长
	 */
	public double getDuration() {
		// A double with no unit or range enforced here. It is 0 until set.
		return duration;
	}

	/**
	 * getFeed: 获取最近一次分享的Feed对象
	 * 
	 * @return Feed对象
	 */
	public FeedInfo getFeed() {
		// feed and firstFeed are set independently. Nothing here keeps them different or makes
		// either one non-null.
		return feed;
	}

	/**
	 * getFirst_feed: 获取第一次分享的Feed对象
	 * 
	 * @return First_Feed
	 */
	public FeedInfo getFirst_feed() {
		return firstFeed;
	}

	/**
	 * getFrom: 获取视频的来源
	 * 
	 * @return 视频的来源
	 */
	public String getFrom() {
		return from;
	}

	/**
	 * getId: 获取Video Id
	 * 
	 * @return videoId
	 */
	public String getId() {
		return id;
	}

	/**
	 * getImage: 获取视频的缩略图
	 * 
	 * @return 视频的缩略图
	 */
	public ImageInfo getImage() {
		return image;
	}

	/**
	 * getLiked_count: 获取视频喜欢的次数
	 * 
	 * @return 视频喜欢的次数
	 */
	public int getLiked_count() {
		// Set on its own. Nothing ties it to the size of getLiked_users(), so the two can differ.
		return likedCount;
	}

	/**
	 * getLiked_friends: get 视频被好友喜欢过的用户信息.
	 * 
	 * @return 视频被好友喜欢过的用户信息
	 */
	public ArrayList<MiniUserInfo> getLiked_friends() {
		// Returns the stored list, or null if never set. Changes made to it by a caller affect
		// this video.
		return likedFriends;
	}

	/**
	 * getLiked_friends_count: 获取视频被好友喜欢过的用户个数
	 * 
	 * @return 视频被好友喜欢过的用户个数
	 */
	public int getLiked_friends_count() {
		// Set separately from likedFriends. Nothing keeps it equal to getLiked_friends().size().
		return likedFriendsCount;
	}

	/**
	 * getLiked_users: get 喜欢当前视频的用户.
	 * 
	 * @return 喜欢当前视频的用户
	 */
	public ArrayList<MiniUserInfo> getLiked_users() {
		return likedUsers;
	}

	/**
	 * getPlay_count: 获取视频播放的次数
	 * 
	 * @return 视频播放的次数
	 */
	public int getPlay_count() {
		return playCount;
	}

	/**
	 * getShared_count: 获取视频分享的总个数
	 * 
	 * @return 视频分享的总个数
	 */
	public int getShared_count() {
		return sharedCount;
	}

	/**
	 * getShared_feeds: 获取分享的Feed列表
	 * 
	 * @return Feed对象列表
	 */
	public ArrayList<FeedInfo> getShared_feeds() {
		// Returns the stored list, or null if never set. Its length is not tied to
		// getShared_count() or getShared_friends_count().
		return sharedFeeds;
	}

	/**
	 * getShared_friends_count: 获取视频被好友分享过的用户个数
	 * 
	 * @return 视频被好友分享过的用户个数
	 */
	public int getShared_friends_count() {
		// Set on its own and independent of sharedFeeds. It defaults to 0.
		return sharedFriendsCount;
	}

	/**
	 * getTitle: 获取视频的标题
	 * 
	 * @return 视频的标题
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * getWeb_url: 获取视频的介绍网页
	 * 
	 * @return 视频的介绍网页
	 */
	public String getWeb_url() {
		return webUrl;
	}

	/**
	 * isLiked_by: 获取此视频当前用户是否喜欢过
	 * 
	 * @return true/false
	 */
	public boolean isLiked_by() {
		// The three per-user flags (liked, marked, shared) default to false, so an unset flag
		// reads as not done.
		return likedBy;
	}

	/**
	 * isMarked_by: 获取此视频当前用户是否收藏过
	 * 
	 * @return true/false
	 */
	public boolean isMarked_by() {
		return markedBy;
	}

	/**
	 * isShared_by: 获取此视频当前用户是否分享过
	 * 
	 * @return true/false
	 */
	public boolean isShared_by() {
		return sharedBy;
	}

	/**
	 * setAuthor: 设置视频的作者
	 * 
	 * @param author
	 *            视频的作者
	 */
	public void setAuthor(String author) {
		this.author = author;
	}

	/**
	 * setCursor_id: 设置游标 Id
	 * 
	 * @param cursorId
	 *            游标 Id
	 */
	public void setCursor_id(String cursorId) {
		this.cursorId = cursorId;
	}

	/**
	 * setDescription: 设置视频的描述
	 * 
	 * @param description
	 *            视频的描述
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * setDuration: 设置视频的长度
	 * 
	 * @param duration
	 *            视频的播放时长
	 */
	public void setDuration(double duration) {
		this.duration = duration;
	}

	/**
	 * setFeed: 设置最近一次分享的Feed对象
	 * 
	 * @param feed
	 *            Feed对象
	 */
	public void setFeed(FeedInfo feed) {
		this.feed = feed;
	}

	/**
	 * setFirst_feed: 设置第一次分享的Feed对象
	 * 
	 * @param firstFeed
	 *            First_Feed
	 */
	public void setFirst_feed(FeedInfo firstFeed) {
		this.firstFeed = firstFeed;
	}

	/**
	 * setFrom: 设置视频的来源
	 * 
	 * @param from
	 *            视频的来源
	 */
	public void setFrom(String from) {
		this.from = from;
	}

	/**
	 * setId: 设置Video Id
	 * 
	 * @param id
	 *            Video Id
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * setImage: 设置视频的缩略图
	 * 
	 * @param image
	 *            视频的缩略图
	 */
	public void setImage(ImageInfo image) {
		this.image = image;
	}

	/**
	 * setLiked_by: 设置此视频当前用户是否喜欢过
	 * 
	 * @param likedBy
	 *            boolean类型值
	 */
	public void setLiked_by(boolean likedBy) {
		this.likedBy = likedBy;
	}

	/**
	 * setLiked_count: 设置视频喜欢的次数
	 * 
	 * @param likedCount
	 *            视频喜欢的次数
	 */
	public void setLiked_count(int likedCount) {
		this.likedCount = likedCount;
	}

	/**
	 * setLiked_friends: set 视频被好友喜欢过的用户信息.
	 * 
	 * @param likedFriends
	 *            视频被好友喜欢过的用户信息
	 */
	public void setLiked_friends(ArrayList<MiniUserInfo> likedFriends) {
		this.likedFriends = likedFriends;
	}

	/**
	 * setLiked_friends_count: 设置视频被好友喜欢过的用户个数
	 * 
	 * @param likedFriendsCount
	 *            视频被好友喜欢过的用户个数
	 */
	public void setLiked_friends_count(int likedFriendsCount) {
		this.likedFriendsCount = likedFriendsCount;
	}

	/**
	 * setLiked_users: set 喜欢当前视频的用户.
	 * 
	 * @param likedUsers
	 *            喜欢当前视频的用户
	 */
	public void setLiked_users(ArrayList<MiniUserInfo> likedUsers) {
		this.likedUsers = likedUsers;
	}

	/**
	 * setMarked_by: 设置此视频当前用户是否收藏过
	 * 
	 * @param markedBy
	 *            boolean类型值
	 */
	public void setMarked_by(boolean markedBy) {
		this.markedBy = markedBy;
	}

	/**
	 * setPlay_count: 设置视频播放的次数
	 * 
	 * @param playCount
	 *            视频播放的次数
	 */
	public void setPlay_count(int playCount) {
		this.playCount = playCount;
	}

	/**
	 * setShared_by: 设置此视频当前用户是否分享过
	 * 
	 * @param sharedBy
	 *            boolean类型值
	 */
	public void setShared_by(boolean sharedBy) {
		this.sharedBy = sharedBy;
	}

	/**
	 * setShared_count: 设置视频总的分享次数
	 * 
	 * @param sharedCount
	 *            视频总的分享次数
	 */
	public void setShared_count(int sharedCount) {
		this.sharedCount = sharedCount;
	}

	/**
	 * setShared_feeds: 设置分享的Feed列表
	 * 
	 * @param sharedFeeds
	 *            分享的Feed列表
	 */
	public void setShared_feeds(ArrayList<FeedInfo> sharedFeeds) {
		// Keeps the caller's list reference rather than copying it.
		this.sharedFeeds = sharedFeeds;
	}

	/**
	 * setShared_friends_count: 设置视频被好友分享过的用户个数
	 * 
	 * @param sharedFriendsCount
	 *            视频被好友分享过的用户个数
	 */
	public void setShared_friends_count(int sharedFriendsCount) {
		this.sharedFriendsCount = sharedFriendsCount;
	}

	/**
	 * setTitle: 设置视频的标题
	 * 
	 * @param title
	 *            视频的标题
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * setWeb_url: 设置视频的介绍网页
	 * 
	 * @param webUrl
	 *            视频的介绍网页
	 */
	public void setWeb_url(String webUrl) {
		this.webUrl = webUrl;
	}

}
