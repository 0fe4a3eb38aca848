/*
 * Holds one promotion from the config server, filled field by field by PromotionParser.
 */
package com.zalnera.android.data.promotion;

import com.zalnera.android.data.model.BaseModel;

/**
 * promotion info
 *
 */
public class Promotion extends BaseModel {
	public String tid;
	public String title;
	public String subtitle;
	public String icon;
	// load big img
	public String img;
	// parse into html5,native,web
	public String target;
	public String link;
	public String text;
	// top:0,bottom:1
	public int displayPosition = -1;
	public String id;
	public String name;
	public String position;

	@Override
	public String toString() {
		// Prints displayPosition under the label pid and leaves out id, name and position.
		return "Promotion [tid=" + tid + ", title=" + title + ", subtitle="
				+ subtitle + ", icon=" + icon + ", img=" + img + ", target="
				+ target + ", link=" + link + ", text=" + text + ", pid="
				+ displayPosition + "]";
	}

}
