/*
 * Value holder that pairs an area id with its display name. The id string is what the upload
 * screen stores as its selected area.
 */
package com.zalnera.androidphone.ui.singtoknown;

/** 赛区 */
class CompetitionArea {

	final VideoUpLoadActivity activity;

	public CompetitionArea(VideoUpLoadActivity activity, String id, String name) {
		this.activity = activity;
		this.id = id;
		this.name = name;
	}

	public String id;
	public String name;

	@Override
	public String toString() {
		return "CompetitionArea [id=" + id + ", name=" + name + "]";
	}
}
