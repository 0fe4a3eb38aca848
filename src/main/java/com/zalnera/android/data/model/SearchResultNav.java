package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * One navigation entry of a search answer: a channel type (id), its name and how many results
 * it holds.
 */
public class SearchResultNav implements Serializable {

	private static final long serialVersionUID = 1L;

	private final int id;
	private final String name;
	private final int count;

	public SearchResultNav(int id, String name, int count) {
		this.id = id;
		this.name = name;
		this.count = count;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getCount() {
		return count;
	}
}
