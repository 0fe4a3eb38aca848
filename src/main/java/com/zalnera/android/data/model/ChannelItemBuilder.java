package com.zalnera.android.data.model;

/**
 * Builds a ChannelItem from the fields of an entertainment column's "vs" entry. An item with
 * isext 1 is EXTERNAL and opened as its mode says (0 player, 1 web, 2 browser); otherwise etype
 * 1 plays the video and any other value opens its detail page. isbg 1 lays it out with the big image.
 */
public class ChannelItemBuilder {

	private final ChannelItem item = new ChannelItem();

	private boolean external;

	private int eType;

	private int mode;

	public ChannelItemBuilder setVid(String vid) {
		item.vid = vid;
		return this;
	}

	public ChannelItemBuilder setTitle(String title) {
		item.title = title;
		return this;
	}

	public ChannelItemBuilder setIntro(String intro) {
		item.videoTitle = intro;
		return this;
	}

	public ChannelItemBuilder setBgImg(String bgImg) {
		item.bigImage = bgImg;
		return this;
	}

	public ChannelItemBuilder setSmlImg(String smlImg) {
		item.smallImage = smlImg;
		return this;
	}

	public ChannelItemBuilder setIsBg(int isBg) {
		item.layoutType = isBg;
		return this;
	}

	public ChannelItemBuilder setIsExt(int isExt) {
		external = isExt == 1;
		return this;
	}

	public ChannelItemBuilder setEType(int eType) {
		this.eType = eType;
		return this;
	}

	public ChannelItemBuilder setWebUrl(String webUrl) {
		item.url = webUrl;
		return this;
	}

	public ChannelItemBuilder setSite(String site) {
		item.siteId = site;
		return this;
	}

	public ChannelItemBuilder setExtId(String extId) {
		item.extId = extId;
		return this;
	}

	public ChannelItemBuilder setMode(int mode) {
		this.mode = mode;
		return this;
	}

	public ChannelItem build() {
		item.itemType = external ? ItemType.EXTERNAL : (eType == 1 ? ItemType.PLAY : ItemType.DETAIL);
		item.itemSource = external && mode >= 0 && mode < ItemSource.values().length ? ItemSource.values()[mode] : null;
		// the columns' adapters and click listeners read them as type and source
		item.type = item.itemType;
		item.source = item.itemSource;
		return item;
	}
}
