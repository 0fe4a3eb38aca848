package com.zalnera.android.data.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The items of one module of the game center (gallery, sort list, recommendations).
 */
public class ModuleResult<T> implements Serializable {

	private static final long serialVersionUID = 1L;

	/** The addresses that count the module's showing and clicks. */
	public static class TrackInfo implements Serializable {
		private static final long serialVersionUID = 1L;
		private String showUrl;
		private String clickUrl;

		public String getShowUrl() {
			return showUrl;
		}

		public void setShowUrl(String showUrl) {
			this.showUrl = showUrl;
		}

		public String getClickUrl() {
			return clickUrl;
		}

		public void setClickUrl(String clickUrl) {
			this.clickUrl = clickUrl;
		}
	}

	private final ArrayList<T> items = new ArrayList<T>();
	private TrackInfo trackInfo;

	public TrackInfo getTrackInfo() {
		return trackInfo;
	}

	public void setTrackInfo(TrackInfo trackInfo) {
		this.trackInfo = trackInfo;
	}

	public ArrayList<T> getItems() {
		return items;
	}
}
