/*
 * Holds one search record, a keyword and its search time, as read from the SearchRecord table.
 */
package com.zalnera.android.data.database;

public class SearchDatabaseHelper$SearchData {
	private String keyword;
	private long time;

	public SearchDatabaseHelper$SearchData(String keyword, long time) {
		this.keyword = keyword;
		this.time = time;
	}

	public String getKeyword() {
		return keyword;
	}

	public long getTime() {
		return time;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void setTime(long time) {
		this.time = time;
	}

}
