package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * A video (episode) as the select and download lists show it: the video, whether it is VIP, and its
 * state in the list (watched, playing, marked) and, once it is downloaded, its download state.
 */
public class DownloadItem extends Video {

	private static final long serialVersionUID = 1L;

	/** Flags of an item in a list. */
	public static class State implements Serializable {
		private static final long serialVersionUID = 1L;
		private boolean watched;
		private boolean playing;
		private boolean marked;
		private boolean selected;

		public boolean isWatched() {
			return watched;
		}

		public void setWatched(boolean watched) {
			this.watched = watched;
		}

		public boolean isPlaying() {
			return playing;
		}

		public void setPlaying(boolean playing) {
			this.playing = playing;
		}

		public boolean isMarked() {
			return marked;
		}

		public void setMarked(boolean marked) {
			this.marked = marked;
		}

		public boolean isSelected() {
			return selected;
		}

		public void setSelected(boolean selected) {
			this.selected = selected;
		}
	}

	public String vip;
	private final State playState = new State();
	/** Set when the item is downloaded (or downloading); null otherwise. */
	public State downloadInfo;

	public State getPlayState() {
		return playState;
	}

	/** The watch record of the item: the same flags as getPlayState. */
	public State getPlayRecord() {
		return playState;
	}

	public State getMarker() {
		return playState;
	}

	public State getDownloadInfo() {
		return downloadInfo;
	}
}
