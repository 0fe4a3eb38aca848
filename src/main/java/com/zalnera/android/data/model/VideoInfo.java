/*
 * Serializable public video description fields and an integer score; not the nested
 * PlayerState.VideoInfo.
 */
package com.zalnera.android.data.model;

import java.io.Serializable;

@SuppressWarnings("serial")
public class VideoInfo implements Serializable{
	public String title;
	public String subtitle;
	public String author;
	public String date;
	public String videoUrl;
	public String cover;
	public int score;
}
