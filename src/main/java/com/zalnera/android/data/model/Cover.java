/*
 * Describes a recommendable cover entry on top of BaseModel, holding display text, video and
 * channel ids, an image URL, recommendation fields and an opaque recData object. Most strings
 * start as "" and recType starts as "0". recIcon, recid, vsValue and vsTitle start null.
 * GameGalleryItem extends this class.
 */
package com.zalnera.android.data.model;

import java.io.Serializable;

public class Cover  extends BaseModel implements Serializable {
	
	public String recIcon; //返回图标类型 1:热,2:新
	public String recid; //返回推广id
	
	private String title = "";
	private String note = "";
	private int vid;
	/**
	 * Typed as Object, so Java serialization of a Cover fails unless the stored value is itself
	 * Serializable or null.
	 */
	private Object recData;
	private int channelId;
	private String vtype = "";
	private String cover_imgurl="";
	private String onlinetime = "";
	/**
	 * Defaults to "0" rather than "" until setRecType is called.
	 */
	private String recType = "0";
	private String recTypeInfo = "";
	private String vsValue;
	private String vsTitle;
	
	public int getChannelId() {
		return channelId;
	}

	

	public String getCover_imgurl() {
		return cover_imgurl;
	}

	public String getNote() {
		return note;
	}

	public String getOnlinetime() {
		return onlinetime;
	}

	public Object getRecData() {
		return recData;
	}

	public String getRecType() {
		return recType;
	}

	public String getRecTypeInfo() {
		return recTypeInfo;
	}

	public String getTitle() {
		return title;
	}

	public int getVid() {
		return vid;
	}

	public String getVsTitle() {
		return vsTitle;
	}

	public String getVsValue() {
		return vsValue;
	}

	public String getVtype() {
		return vtype;
	}

	public void setChannelId(int channelId) {
		this.channelId = channelId;
	}

	

	public void setCover_imgurl(String cover_imgurl) {
		this.cover_imgurl = cover_imgurl;
	}

	

	public void setNote(String note) {
		this.note = note;
	}

	public void setOnlinetime(String onlinetime) {
		this.onlinetime = onlinetime;
	}


	public void setRecData(Object recData) {
		this.recData = recData;
	}


	public void setRecType(String recType) {
		this.recType = recType;
	}

	public void setRecTypeInfo(String recTypeInfo) {
		this.recTypeInfo = recTypeInfo;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setVid(int vid) {
		this.vid = vid;
	}

	public void setVsTitle(String vsTitle) {
		this.vsTitle = vsTitle;
	}

	public void setVsValue(String vsValue) {
		this.vsValue = vsValue;
	}

	public void setVtype(String vtype) {
		this.vtype = vtype;
	}

	/**
	 * Omits recData; unset recIcon, recid, vsValue and vsTitle print as "null".
	 */
	@Override
	public String toString() {
		return "Cover [title=" + title + ", note=" + note + ", vid=" + vid
				+ ", channelId=" + channelId + ", vtype=" + vtype
				+ ", cover_imgurl=" + cover_imgurl + ", onlinetime="
				+ onlinetime + ", recType=" + recType + ", recTypeInfo="
				+ recTypeInfo + ", recIcon=" + recIcon + ", recid=" + recid
				+ ", vsValue=" + vsValue + ", vsTitle=" + vsTitle + "]";
	}
	
	
	/**
	 * Changing this value stops earlier serialized Covers from being read back.
	 */
	private static final long serialVersionUID = 1L;
}
