package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * A group of filters of a category.
 */
public class FilterGroup implements Serializable {

	private static final long serialVersionUID = 1L;

	public String filterNames;
	public String typeName;

	public String getFilterNames() {
		return filterNames;
	}

	public String getTypeName() {
		return typeName;
	}
}
