package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * An item of an entertainment column: what it shows and what it opens.
 */
public class ChannelItem implements Serializable {

	private static final long serialVersionUID = 1L;

	public String bigImage;
	public int displayType;
	public String extId;
	public ItemSource itemSource;
	public ItemType itemType;
	public int layoutType;
	public int showType;
	public String siteId;
	public String smallImage;
	public ItemSource source;
	public String title;
	public ItemType type;
	public String url;
	public String vid;
	public String videoTitle;

	public String getBigImage() {
		return bigImage;
	}

	public String getBigImageUrl() {
		return bigImage;
	}

	public int getDisplayType() {
		return displayType;
	}

	public String getExtId() {
		return extId;
	}

	public ItemSource getItemSource() {
		return itemSource;
	}

	public ItemType getItemType() {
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
		return smallImage;
	}

	public ItemSource getSource() {
		return source;
	}

	public String getTitle() {
		return title;
	}

	public ItemType getType() {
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
