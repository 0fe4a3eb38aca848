/*
 * Pairs a person with scoped video groups and exposes only the first group's videos.
 */
package com.zalnera.android.data.search.model;

import java.util.List;

public class PeopleResult {
	
	public People people;
	
	public List<ScopedVideos> scopedVideos;
	
	public List<Video> getVideos() {
		if (scopedVideos == null || scopedVideos.size() == 0) {
			return null;
		}
		return scopedVideos.get(0).videos;
	}

}
