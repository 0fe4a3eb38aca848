/*
 * Model holding the ServiceItem entries parsed from an operate-list reply, alongside the code and
 * message that ShareService sets through inherited setters.
 */
package com.zalnera.android.data.achievement;

import com.zalnera.android.data.model.BaseModel;

import java.util.ArrayList;

public class OperateList extends BaseModel {

	private ArrayList<ServiceItem> items;

	public ArrayList<ServiceItem> getItems() {
		return items;
	}

	public void setItems(ArrayList<ServiceItem> items) {
		this.items = items;
	}

	@Override
	public String toString() {
		return null;
	}
}
