package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * An entry of the TV recommendation navigation.
 */
public class TVRecommendNavigator implements Serializable {

	private static final long serialVersionUID = 1L;

	public String name;
	public int navid;

	public void setName(String name) {
		this.name = name;
	}

	public void setNavid(int navid) {
		this.navid = navid;
	}
}
