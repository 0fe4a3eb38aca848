/*
 * Mutable holder of a dimension string and an Integer type, both null until set.
 */
package com.zalnera.android.data.model.param;

public class TagParam {

	private String dimension;
	private Integer type;

	public String getDimension() {
		return dimension;
	}

	public Integer getType() {
		return type;
	}

	public void setDimension(String dimension) {
		this.dimension = dimension;
	}

	public void setType(Integer type) {
		this.type = type;
	}

}
