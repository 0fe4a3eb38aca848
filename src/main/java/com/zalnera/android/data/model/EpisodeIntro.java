package com.zalnera.android.data.model;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The introductions of a channel's episodes, by episode (title).
 */
public class EpisodeIntro implements Serializable {

	private static final long serialVersionUID = 1L;

	private final HashMap<String, EpisodeInfo2> episodes = new HashMap<String, EpisodeInfo2>();

	public void addEpisode(String episode, EpisodeInfo2 info) {
		episodes.put(episode, info);
	}

	/** The introduction of this episode, or null. */
	public EpisodeInfo2 getEpisode(String episode) {
		return episodes.get(episode);
	}
}
