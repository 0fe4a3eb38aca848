package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * The answer of the tips API: the tip to show and its details.
 */
public class TipApiResult implements Serializable {

	private static final long serialVersionUID = 1L;

	public String create__time;
	public String description;
	public String expire__time;
	public String extern;
	public String id;
	public String is__deleted;
	public String pic__path;
	public String tip__manage__id;
	public String tip__type;
	public String title;
	public String update__time;
	public String url;
	public String username;

	public void setCreate__time(String create__time) {
		this.create__time = create__time;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setExpire__time(String expire__time) {
		this.expire__time = expire__time;
	}

	public void setExtern(String extern) {
		this.extern = extern;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIs__deleted(String is__deleted) {
		this.is__deleted = is__deleted;
	}

	public void setPic__path(String pic__path) {
		this.pic__path = pic__path;
	}

	public void setTip__manage__id(String tip__manage__id) {
		this.tip__manage__id = tip__manage__id;
	}

	public void setTip__type(String tip__type) {
		this.tip__type = tip__type;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUpdate__time(String update__time) {
		this.update__time = update__time;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
