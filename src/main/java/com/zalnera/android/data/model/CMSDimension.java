package com.zalnera.android.data.model;

import java.util.ArrayList;

/**
 * Every field starts null except tags, which starts as an empty list.
 */
public class CMSDimension extends BaseModel {

	public String dimensionRemark;
	public String dimensionType;
	public String dimensionId;
	public String dimensionName;
	public ArrayList<CMSDimension$Tag> tags = new ArrayList<CMSDimension$Tag>();
	
	@Override
	public String toString() {
		return null;
	}

}
