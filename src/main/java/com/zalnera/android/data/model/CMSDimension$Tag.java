package com.zalnera.android.data.model;

/**
 * Five plain string fields that start null and are never checked.
 */
public class CMSDimension$Tag {
	public String tagId;
	public String tagName;
	public String tagValue;
	public String tagType;
	public String tagRemark;
}
