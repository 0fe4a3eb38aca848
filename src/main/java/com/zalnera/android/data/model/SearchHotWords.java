package com.zalnera.android.data.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of the search hot words: the words, the number of words and of pages.
 */
public class SearchHotWords implements Serializable {

	private static final long serialVersionUID = 1L;

	private int count;
	private int pageCount;
	private final ArrayList<String> hotwords = new ArrayList<String>();

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getPageCount() {
		return pageCount;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	public ArrayList<String> getHotwords() {
		return hotwords;
	}

	/** The same words, as the search screen reads them. */
	public ArrayList<String> getWords() {
		return hotwords;
	}
}
