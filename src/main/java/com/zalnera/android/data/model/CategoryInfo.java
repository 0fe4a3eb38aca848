package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * A category (or web page) a screen opens: its id, name, type and address.
 */
public class CategoryInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	public String channelGroup;
	public String data;
	public String description;
	public String extra;
	public int id;
	public String key;
	public String link;
	public String name;
	public String subtitle;
	public String title;
	public String type;
	public String typeInfo;
	public String url;
	public String webUrl;

	public void setDescription(String description) {
		this.description = description;
	}

	public String getExtra() {
		return extra;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(int type) {
		this.type = String.valueOf(type);
	}
}
