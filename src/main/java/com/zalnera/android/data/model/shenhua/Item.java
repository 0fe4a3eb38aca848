/*
 * Plain data holder pairing an integer id with a title, both read and written through getters and
 * setters.
 */
package com.zalnera.android.data.model.shenhua;

public class Item {
	
	private int id;
	private String title;
	
	public int getId() {
		return id;
	}
	public String getTitle() {
		return title;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
}
