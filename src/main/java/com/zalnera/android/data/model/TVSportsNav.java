package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * An entry of the sports navigation.
 */
public class TVSportsNav implements Serializable {

	private static final long serialVersionUID = 1L;

	public int catId;
	public String catName;
	public int treeleftid;

	public void setCatId(int catId) {
		this.catId = catId;
	}

	public void setCatName(String catName) {
		this.catName = catName;
	}

	public void setTreeleftid(int treeleftid) {
		this.treeleftid = treeleftid;
	}
}
