/*
 * Selects video and navigation lists from scoped groups by scope number: 3 for live, 0 for long
 * and 1 for short.
 */
package com.zalnera.android.data.search.model;

import java.util.List;

public class VideoResult {
	
	public List<ScopedVideos> scopedVideos;
	
	public List<Navigation> navigations;
	
	/**
	 * Scans the groups in order and returns the first match, so a later group with the same scope
	 * is never reached; gives null when nothing matches.
	 */
	private List<Video> getScopedVideos (int scope) {
		if (scopedVideos != null) {
			for(ScopedVideos videos : scopedVideos){
				if(videos.scope == scope){
					return videos.videos;
				}
			}
		}
		return null;
	}
	
	private List<Navigation> getScopedNavigation (int scope) {
		if (scopedVideos != null) {
			for(ScopedVideos videos : scopedVideos){
				if(videos.scope == scope){
					return videos.navigations;
				}
			}
		}
		return null;
	}

	public List<Video> getLiveVideos() {
		return getScopedVideos(3);
	}

	public List<Video> getLongVideos() {
		return getScopedVideos(0);
	}

	public List<Video> getShortVideos() {
		return getScopedVideos(1);
	}
	public List<Navigation> getLongVideoNavigation() {
		return getScopedNavigation(0);
	}

	public List<Navigation> getShortVideoNavigation() {
		return getScopedNavigation(1);
	}
	
}
