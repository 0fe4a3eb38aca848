package com.zalnera.android.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * A group of filter items of a category.
 */
public class CategoryGroup extends BaseModel implements Serializable {

	private static final long serialVersionUID = 1L;

	public String defaultId;
	public String id;
	public List<CategoryItem> items;
}
