package com.zalnera.android.data.model;

import java.util.ArrayList;

/**
 * A group of channels of the VIP and recommendation pages.
 */
public class ChannelGroup extends BaseModel {

	private static final long serialVersionUID = 1L;

	public String cateId;
	public String categoryKey;
	public String categoryName;
	public ArrayList<ChannelInfo> channels;
	public String clickFt;
	public String clickId;
	public String clickName;
	public String clickType;
	public int displayType;
	public String filterKey;
	public int imgType;
	public int index;
	public String jumpKind;
	public String jumpUrl;
	public long lastTime;
	public String mode;
	public String moreUrl;
	public String name;
	public int navId;
	public String subtitle;
	public String title;
	public String webUrl;

	public String getCateId() {
		return cateId;
	}

	public String getCategoryKey() {
		return categoryKey;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setClickFt(String clickFt) {
		this.clickFt = clickFt;
	}

	public String getClickId() {
		return clickId;
	}

	public void setClickId(String clickId) {
		this.clickId = clickId;
	}

	public String getClickName() {
		return clickName;
	}

	public void setClickName(String clickName) {
		this.clickName = clickName;
	}

	public String getClickType() {
		return clickType;
	}

	public void setClickType(String clickType) {
		this.clickType = clickType;
	}

	public int getDisplayType() {
		return displayType;
	}

	public String getFilterKey() {
		return filterKey;
	}

	public int getImgType() {
		return imgType;
	}

	public void setImgType(int imgType) {
		this.imgType = imgType;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getJumpKind() {
		return jumpKind;
	}

	public void setJumpKind(String jumpKind) {
		this.jumpKind = jumpKind;
	}

	public String getJumpUrl() {
		return jumpUrl;
	}

	public void setJumpUrl(String jumpUrl) {
		this.jumpUrl = jumpUrl;
	}

	public void setLastTime(long lastTime) {
		this.lastTime = lastTime;
	}

	public String getMode() {
		return mode;
	}

	public String getMoreUrl() {
		return moreUrl;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getNavId() {
		return navId;
	}

	public void setNavId(int navId) {
		this.navId = navId;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public String getTitle() {
		return title;
	}

	public String getWebUrl() {
		return webUrl;
	}
}
