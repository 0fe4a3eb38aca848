package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * A category of the app store.
 */
public class AppCategory implements Serializable {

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
