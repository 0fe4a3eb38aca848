/*
 * Carries play data for one video: a page address, a play link, a second link, an upload flag and
 * a popup setting, each set and read unchecked.
 */
package com.zalnera.android.data.qudian;

public class QuDianPlayInfo {
	private String webUrl; // web页面
	private String playLink; // 播放链接
	private String get; // 真实playLink
	private boolean upload; // 点击播放时是否上传播放点
	/**
	 * Stored as an int rather than a boolean, and stays 0 until set.
	 */
	private int directPopup; // 是否直接弹出视频
	
	public int getDirectPopup() {
		return directPopup;
	}
	public String getGet() {
		return get;
	}
	public String getPlayLink() {
		return playLink;
	}
	public String getWebUrl() {
		return webUrl;
	}
	public boolean isUpload() {
		return upload;
	}

	public void setDirectPopup(int directPopup) {
		this.directPopup = directPopup;
	}
	public void setGet(String get) {
		this.get = get;
	}
	public void setPlayLink(String playLink) {
		this.playLink = playLink;
	}
	public void setUpload(boolean upload) {
		this.upload = upload;
	}
	public void setWebUrl(String webUrl) {
		this.webUrl = webUrl;
	}
}
