package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * ChannelItem
 */
public class ChannelItem implements Serializable {

	private static final long serialVersionUID = 1L;

	public String bigImage;
	public String bigImageUrl;
	public int displayType;
	public String extId;
	public String itemSource;
	public String itemType;
	public int layoutType;
	public int showType;
	public String siteId;
	public String smallImage;
	public String smallImageUrl;
	public String source;
	public String title;
	public String type;
	public String url;
	public String vid;
	public String videoTitle;

	public String getBigImage() {
		return bigImage;
	}

	public String getBigImageUrl() {
		return bigImageUrl;
	}

	public int getDisplayType() {
		return displayType;
	}

	public String getExtId() {
		return extId;
	}

	public String getItemSource() {
		return itemSource;
	}

	public String getItemType() {
		return itemType;
	}

	public int getLayoutType() {
		return layoutType;
	}

	public int getShowType() {
		return showType;
	}

	public String getSiteId() {
		return siteId;
	}

	public String getSmallImage() {
		return smallImage;
	}

	public String getSmallImageUrl() {
		return smallImageUrl;
	}

	public String getSource() {
		return source;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}

	public String getVid() {
		return vid;
	}

	public String getVideoTitle() {
		return videoTitle;
	}
}
