/*
 * Records one filter choice: a type id and name, a filter tag and name, and a time value. The
 * constructor sets all five through the setters, so a check added to a setter also runs at
 * construction. Every setter is public, so each field can still change afterwards.
 */
package com.zalnera.android.data.model;

public class FilterHistoryItem {
	
	private int typeId;
	private String typeName;
	private String filterTag;
	private String filterName;
	private long time;
	
	public FilterHistoryItem(int typeId, String typeName, String filterTag, String filterName, long time) {
		super();
		setTypeId(typeId);
		setTypeName(typeName);
		setFilterTag(filterTag);
		setFilterName(filterName);
		setTime(time);
	}

	public String getFilterName() {
		return filterName;
	}

	public String getFilterTag() {
		return filterTag;
	}

	public long getTime() {
		return time;
	}

	public int getTypeId() {
		return typeId;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setFilterName(String filterName) {
		this.filterName = filterName;
	}

	public void setFilterTag(String filterTag) {
		this.filterTag = filterTag;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}	
}
