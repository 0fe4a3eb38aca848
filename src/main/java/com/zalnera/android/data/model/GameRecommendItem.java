package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * A game recommended by the game center with its statistics addresses.
 */
public class GameRecommendItem implements Serializable {

	private static final long serialVersionUID = 1L;


	public String getClickTrackUrl() {
		return clickTrackUrl;
	}

	public String getDownloadTrackUrl() {
		return downloadTrackUrl;
	}

	public String getInstallTrackUrl() {
		return installTrackUrl;
	}

	public String getShowTrackUrl() {
		return showTrackUrl;
	}

	public String getStartTrackUrl() {
		return startTrackUrl;
	}

	public String clickTrackUrl;
	public String downloadTrackUrl;
	public String installTrackUrl;
	public String showTrackUrl;
	public String startTrackUrl;

	public void setClickTrackUrl(String clickTrackUrl) {
		this.clickTrackUrl = clickTrackUrl;
	}

	public void setDownloadTrackUrl(String downloadTrackUrl) {
		this.downloadTrackUrl = downloadTrackUrl;
	}

	public void setInstallTrackUrl(String installTrackUrl) {
		this.installTrackUrl = installTrackUrl;
	}

	public void setShowTrackUrl(String showTrackUrl) {
		this.showTrackUrl = showTrackUrl;
	}

	public void setStartTrackUrl(String startTrackUrl) {
		this.startTrackUrl = startTrackUrl;
	}
}
