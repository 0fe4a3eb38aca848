/*
 * Holds a dimension's id, name, type and remark plus its tag list. Each tag carries its own id,
 * name, value, type and remark.
 */
package com.zalnera.android.data.model;

import java.util.ArrayList;

public class CMSDimension extends BaseModel {

	public String dimensionRemark;
	public String dimensionType;
	public String dimensionId;
	public String dimensionName;
	public ArrayList<Tag> tags = new ArrayList<Tag>();
	
	@Override
	public String toString() {
		return null;
	}

    public static class Tag {
    	public String tagId;
    	public String tagName;
    	public String tagValue;
    	public String tagType;
    	public String tagRemark;
    }
}
