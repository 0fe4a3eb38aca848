/*
 * Serializable tree node for an app category, holding an id, a name, an icon and child categories
 * of the same type, which can nest to any depth.
 */
package com.zalnera.android.data.appchina.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Category implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;
	private String name;
	private ArrayList<Category> children;
	private String icon;

	public ArrayList<Category> getChildren() {
		return children;
	}

	public String getIcon() {
		return icon;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setChildren(ArrayList<Category> children) {
		this.children = children;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Formats as "id:<id>,name:<name>"; for example, id 5 with name Games gives "id:5,name:Games",
	 * and a null name prints as "null".
	 */
	@Override
	public String toString() {
		return "id:" + getId() + ",name:" + getName();
	}

}
