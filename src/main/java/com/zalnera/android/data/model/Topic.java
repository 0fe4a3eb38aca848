package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * A topic (special) of the recommendations.
 */
public class Topic implements Serializable {

	private static final long serialVersionUID = 1L;

	public int channelId;
	public int epgId;
	public String iconUrl;
	public String linkImageUrl;
	public String title;
	public String url;
	public int ztype;

	public void setChannelId(int channelId) {
		this.channelId = channelId;
	}

	public void setEpgId(int epgId) {
		this.epgId = epgId;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setLinkImageUrl(String linkImageUrl) {
		this.linkImageUrl = linkImageUrl;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setZtype(int ztype) {
		this.ztype = ztype;
	}
}
