package com.zalnera.android.data.model.page;

import java.io.Serializable;

/**
 * One clickable item of a page module: what it shows (title, images, marks) and where it leads
 * (link, linkType, target, type, url), read by LinkRouter and CategoryJumper.
 */
public class ActionParams extends TribeIndex {

	private static final long serialVersionUID = 1L;

	public String itemId;
	public String title;
	public String subTitle;
	public String subtitle;
	public String name;
	public String tip;
	public String tag;
	public String category;
	public String action;
	public String type;
	public String url;
	public String link;
	public String linkType;
	public String target;
	public String source;
	public String pageKey;
	public String icon;
	public String iconUrl;
	public String pressedIconUrl;
	public String imageUrl;
	public String imgUrl;
	public String cornerMark;
	public String coverText;
	public String playCount;
	public boolean isNew;
	public boolean showRedDot;
	/** The period the item is shown in (ms since 1970); 0 leaves that side open. */
	public long startTime;
	public long endTime;
	/** Data handed on to the screen the item opens (Intent extra). */
	public Serializable extraData;
}
