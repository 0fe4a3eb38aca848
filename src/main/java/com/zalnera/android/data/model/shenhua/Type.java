/*
 * Names a category by integer id and title and owns a list of Item entries; the list is null until
 * setItemList is called.
 */
package com.zalnera.android.data.model.shenhua;

import java.util.ArrayList;

public class Type {

	private int	id;
	private String title;
	private ArrayList<Item> itemList;

	public int getId() {
		return id;
	}

	public ArrayList<Item> getItemList() {
		return itemList;
	}

	public String getTitle() {
		return title;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setItemList(ArrayList<Item> itemList) {
		this.itemList = itemList;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
