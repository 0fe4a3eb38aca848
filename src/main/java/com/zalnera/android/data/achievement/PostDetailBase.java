/*
 * Plain bean for one post's detail: a timestamp, text content, id, the tribe's title, id, icon and
 * url, a cover image, a play link and a favorite flag. It extends ActionParams and adds only
 * getters and setters with no validation. Any field left unset keeps its Java default of null, 0
 * or false.
 */
package com.zalnera.android.data.achievement;

import com.zalnera.android.data.model.page.ActionParams;

public class PostDetailBase extends ActionParams {
	private long timestamp;
	private String content;
	private String postId;
	private String tribeTitle;
	private String tribeId;
	private String tribeIcon;
	private String tribeUrl;
	private String cover;
	private String playlink;
	/**
	 * This is read through isFavorite rather than a get-prefixed getter.
	 */
	private boolean favorite;

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public void setPostId(String postId) {
		this.postId = postId;
	}

	public void setFavorite(boolean favorite) {
		this.favorite = favorite;
	}

	public String getPostId() {
		return postId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}

	public void setPlaylink(String playlink) {
		this.playlink = playlink;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getPlaylink() {
		return playlink;
	}

	public void setTribeId(String tribeId) {
		this.tribeId = tribeId;
	}

	public String getTribeId() {
		return this.tribeId;
	}

	public void setTribeIcon(String tribeIcon) {
		this.tribeIcon = tribeIcon;
	}

	public String getTribeIcon() {
		return tribeIcon;
	}

	public void setTribeTitle(String tribeTitle) {
		this.tribeTitle = tribeTitle;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTribeUrl(String tribeUrl) {
		this.tribeUrl = tribeUrl;
	}

	public String getTribeTitle() {
		return tribeTitle;
	}

	public String getTribeUrl() {
		return tribeUrl;
	}
	
	public boolean isFavorite() {
		return favorite;
	}

	@Override
	public String toString() {
		return null;
	}
}
