/*
 * Combines a people result and a video result into one search answer. Each getter passes through
 * to whichever part is present and returns null when that part is absent. The count methods turn a
 * null list into zero, so callers get counts without checking for missing parts.
 */
package com.zalnera.android.data.search.model;

import java.util.List;

public class UniSearchResult {

	public PeopleResult peopleResult;

	public VideoResult videoResult;

	public People getPeople() {
		return peopleResult != null ? peopleResult.people : null;
	}

	public List<Navigation> getNavigation() {
		List<Navigation> navigations = null;
		if (videoResult != null) {
			// Sorts the video result's own list in place, so every call changes the stored order
			// before returning that same list.
			Navigation.sort(videoResult.navigations);
			navigations = videoResult.navigations;
		}
		return navigations;
	}

	private int countVideos(List<Video> videos) {
		return videos != null ? videos.size() : 0;
	}

	public List<Video> getPeopleVideos() {
		return peopleResult != null ? peopleResult.getVideos() : null;
	}

	public int getPeopleVideoCount() {
		return countVideos(getPeopleVideos());
	}

	public List<Video> getLiveVideos() {
		return videoResult != null ? videoResult.getLiveVideos() : null;
	}

	public List<Video> getLongVideos() {
		return videoResult != null ? videoResult.getLongVideos() : null;
	}

	public List<Video> getShortVideos() {
		return videoResult != null ? videoResult.getShortVideos() : null;
	}

	/**
	 * Adds the people, live, long and short video counts. For example, 2 people videos, no live
	 * list, 5 long and 0 short give 7.
	 */
	public int getAllVideoCount() {
		int count = 0;
		count += countVideos(getPeopleVideos());
		count += countVideos(getLiveVideos());
		count += countVideos(getLongVideos());
		count += countVideos(getShortVideos());
		return count;
	}

	public List<Navigation> getLongVideoNavigation() {
		return videoResult != null ? videoResult.getLongVideoNavigation()
				: null;
	}

	public List<Navigation> getShortVideoNavigation() {
		return videoResult != null ? videoResult.getShortVideoNavigation()
				: null;
	}

	public int getLongVideoCount() {
		return countVideos(getLongVideos());
	}

	public int getShortVideoCount() {
		return countVideos(getShortVideos());
	}

}
