package com.zalnera.android.data.model.page;

import com.zalnera.android.data.model.BaseModel;

import java.util.ArrayList;

public class PageResult extends BaseModel {
	public String title;
	public String url;
	public String type;
	
	/**
	 * Each list stays null, not empty, until something assigns it.
	 */
	public ArrayList<OverlapItem> banners;
	public ArrayList<OverlapItem> topics;
	public ArrayList<OverlapItem> posts;
	
	@Override
	public String toString() {
		return null;
	}

}
