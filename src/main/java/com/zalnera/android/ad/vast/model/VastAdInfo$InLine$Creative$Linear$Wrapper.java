/*
 * Mirrors the InLine record's shape, with an ad system, an impression held both as a single string
 * and as a list, creatives and extensions, and adds a vastAdTagUri. All fields are private with
 * getters only and nothing here assigns them, so every getter of a new instance returns null.
 */
package com.zalnera.android.ad.vast.model;

import java.io.Serializable;
import java.util.List;

public class VastAdInfo$InLine$Creative$Linear$Wrapper implements Serializable {
	private static final long serialVersionUID = 6724061023671257688L;
	private String adSystem;
	private String vastAdTagUri;
	private List<String> impressions;
	private String impression;
	private List<VastAdInfo$InLine$Creative> creatives;
	private List<VastAdInfo$InLine$Creative$Linear$Extension> extensions;

	VastAdInfo$InLine$Creative$Linear$Wrapper() {
	}


	public String getAdSystem() {
		return adSystem;
	}

	public String getVastAdTagUri() {
		return vastAdTagUri;
	}

	/**
	 * The single impression and the impressions list are independent fields; nothing here keeps
	 * them in step.
	 */
	public String getImpression() {
		return impression;
	}

	public List<String> getImpressions() {
		return impressions;
	}

	public List<VastAdInfo$InLine$Creative> getCreatives() {
		return creatives;
	}

	public List<VastAdInfo$InLine$Creative$Linear$Extension> getExtensions() {
		return extensions;
	}
}
