/*
 * Groups one scope number with its video list and navigation list.
 */
package com.zalnera.android.data.search.model;

import java.util.List;

public class ScopedVideos {

	public List<Video> videos;
	
	public List<Navigation> navigations;
	
	public int scope;
	
}
