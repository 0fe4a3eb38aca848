package com.zalnera.android.data.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A cached channel type and its channels.
 */
public class CacheTypeInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	public ArrayList<ChannelEntry> channels;
	public int editable;
	public String entries;
	public String groupId;
	public int imgType;
	public int layoutType;
	public String name;
	public String tid;

	public void setEditable(int editable) {
		this.editable = editable;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setImgType(int imgType) {
		this.imgType = imgType;
	}

	public int getLayoutType() {
		return layoutType;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}
}
