package com.zalnera.android.data.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A filter item of a category (with its sub-items).
 */
public class CategoryItem implements Serializable {

	private static final long serialVersionUID = 1L;

	public ArrayList<CategoryItem> children;
	public List<CategoryGroup> filters;
	public String groupId;
	public String id;
	public String jumpType;
	public String name;
	public String param;
	public String params;
	public String state;
	public List<CategoryItem> subItems;
	public String tags;
	public String title;
	public String value;
}
