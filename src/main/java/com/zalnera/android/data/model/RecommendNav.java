package com.zalnera.android.data.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An entry of the recommendation navigation.
 */
public class RecommendNav implements Serializable {

	private static final long serialVersionUID = 1L;

	public ArrayList<ChannelInfo> channelInfos;
	public String clickFt;
	public String clickid;
	public String clickname;
	public String clicktype;
	public int count;
	public int id;
	public String imageUrl;
	public int imgtype;
	public String jumpkind;
	public String jumpurl;
	public String name;

	public void setClickFt(String clickFt) {
		this.clickFt = clickFt;
	}

	public void setClickid(String clickid) {
		this.clickid = clickid;
	}

	public void setClickname(String clickname) {
		this.clickname = clickname;
	}

	public void setClicktype(String clicktype) {
		this.clicktype = clicktype;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setImgtype(int imgtype) {
		this.imgtype = imgtype;
	}

	public void setJumpkind(String jumpkind) {
		this.jumpkind = jumpkind;
	}

	public void setJumpurl(String jumpurl) {
		this.jumpurl = jumpurl;
	}

	public void setName(String name) {
		this.name = name;
	}
}
