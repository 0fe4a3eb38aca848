package com.zalnera.android.data.model;

import java.util.ArrayList;

/**
 * An entry of the recommendation navigation, as its handlers fill it: a ChannelGroup (the screens,
 * the widget and the cache read it as one), its channels handed on from channelInfos.
 */
public class RecommendNav extends ChannelGroup {

	private static final long serialVersionUID = 1L;

	public ArrayList<ChannelInfo> channelInfos;
	public int count;
	public String imageUrl;

	public void setClickid(String clickid) {
		setClickId(clickid);
	}

	public void setClickname(String clickname) {
		setClickName(clickname);
	}

	public void setClicktype(String clicktype) {
		setClickType(clicktype);
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setId(int id) {
		setNavId(id);
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setImgtype(int imgtype) {
		setImgType(imgtype);
	}

	public void setJumpkind(String jumpkind) {
		setJumpKind(jumpkind);
	}

	public void setJumpurl(String jumpurl) {
		setJumpUrl(jumpurl);
	}
}
