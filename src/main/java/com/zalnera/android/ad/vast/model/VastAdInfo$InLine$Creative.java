/*
 * Links a creative's sequence string to its single Linear part; neither is assigned in this class,
 * so a new instance returns null for both.
 */
package com.zalnera.android.ad.vast.model;

import java.io.Serializable;

public class VastAdInfo$InLine$Creative implements Serializable {
	private static final long serialVersionUID = -8821953544591712120L;
	private String sequence;
	private VastAdInfo$InLine$Creative$Linear linear;

	VastAdInfo$InLine$Creative() {
	}

	public VastAdInfo$InLine$Creative$Linear getLinear() {
		return linear;
	}

	public String getSequence() {
		return sequence;
	}
}
