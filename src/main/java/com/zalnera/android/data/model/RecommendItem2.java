package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * A recommended item of the recommendation lists (second format).
 */
public class RecommendItem2 implements Serializable {

	private static final long serialVersionUID = 1L;

	public String clientNum;
	public String name;
	public String order;
	public String pic;
	public String summary;
	public String url;

	public void setClientNum(String clientNum) {
		this.clientNum = clientNum;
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
