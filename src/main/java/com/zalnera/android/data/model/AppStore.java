package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * The app store's answer.
 */
public class AppStore implements Serializable {

	private static final long serialVersionUID = 1L;

	public String client_num;
	public String name;
	public String order;
	public String pic;
	public String summary;
	public String url;

	public void setClient_num(String client_num) {
		this.client_num = client_num;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
