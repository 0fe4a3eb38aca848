package com.zalnera.android.data.model.param;

/**
 * The request of an episode's introduction: the channel (vid) and the episode (its title, a
 * number).
 */
public class EpisodeRequest {

	public final String vid;
	public final String episode;

	public EpisodeRequest(String vid, String episode) {
		this.vid = vid;
		this.episode = episode;
	}
}
