package com.zalnera.android.data.model;


/**
 * A cover of the VIP pages (poster, link, video).
 */
public class VipCoverItem extends BaseModel {

	private static final long serialVersionUID = 1L;

	public String appId;
	public String data;
	public int id;
	public String imageUrl;
	public String imgurl;
	public String jumpkind;
	public String jumpurl;
	public String link;
	public String packageName;
	public String title;
	public String type;
	public String url;
	public int vid;
	public String videoType;

	public String getData() {
		return data;
	}

	public int getId() {
		return id;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public void setJumpkind(String jumpkind) {
		this.jumpkind = jumpkind;
	}

	public void setJumpurl(String jumpurl) {
		this.jumpurl = jumpurl;
	}

	public String getLink() {
		return link;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}

	public void setVid(int vid) {
		this.vid = vid;
	}

	public String getVideoType() {
		return videoType;
	}
}
