/*
 * Public-field model for one tip: an id, description text, an image, a type, a data string, and
 * start and end times that TipFetcher compares against System.currentTimeMillis. toString lists
 * every field.
 */
package com.zalnera.android.data.tip;

import com.zalnera.android.data.model.BaseModel;

public class TipModel extends BaseModel {
	public String id;
	public String description;
	public long startTime;
	public long endTime;
	public String image;
	public String data;
	public int type;

	@Override
	public String toString() {
		return "TipModel [id=" + id + ", description=" + description + ", startTime=" + startTime + ", endTime=" + endTime + ", image=" + image
				+ ", data=" + data + ", type=" + type + "]";
	}

}
