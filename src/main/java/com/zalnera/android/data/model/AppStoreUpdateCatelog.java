package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * A catalogue of app store updates.
 */
public class AppStoreUpdateCatelog implements Serializable {

	private static final long serialVersionUID = 1L;

	public String name;
	public String pid;

	public void setName(String name) {
		this.name = name;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}
}
