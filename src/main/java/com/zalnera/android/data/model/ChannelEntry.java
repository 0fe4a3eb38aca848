package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * An entry of a cached channel type (category) list.
 */
public class ChannelEntry implements Serializable {

	private static final long serialVersionUID = 1L;

	public String cid;
	public String clickType;
	public int display;
	public int editable;
	public String img;
	public String recId;
	public boolean selected;
	public int state;
	public String title;
	public int type;
	public String typeInfo;

	public void setCid(String cid) {
		this.cid = cid;
	}

	public void setClickType(String clickType) {
		this.clickType = clickType;
	}

	public void setDisplay(int display) {
		this.display = display;
	}

	/** 1 when the user may move or remove the entry. */
	public int isEditable() {
		return editable;
	}

	public void setEditable(int editable) {
		this.editable = editable;
	}

	/** The channel id (cid). */
	public String getId() {
		return cid;
	}

	public String getImageUrl() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setRecId(String recId) {
		this.recId = recId;
	}

	public boolean isSelected() {
		return selected;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setTypeInfo(String typeInfo) {
		this.typeInfo = typeInfo;
	}
}
