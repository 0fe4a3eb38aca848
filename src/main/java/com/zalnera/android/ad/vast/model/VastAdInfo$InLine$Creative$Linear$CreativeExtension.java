/*
 * Read-only bundle of per-creative extension settings: four strings, three ints and four booleans,
 * exposed only through getters. The package-private constructor assigns nothing and no setter
 * exists, so a fresh instance reports null for every string, 0 for every int and false for every
 * boolean; code outside the package reaches one through the matching Builder.
 */
package com.zalnera.android.ad.vast.model;

import java.io.Serializable;

public class VastAdInfo$InLine$Creative$Linear$CreativeExtension implements Serializable {
	private static final long serialVersionUID = -6384924597850108830L;
	private String type;
	private String sdkMonitor;
	private String positionId;
	private String sdkExtension;
	private int owner;
	private int ignoreAdvert;
	private boolean ignoreDuration;
	private boolean mute;
	private int ui;
	private boolean thirdPartyCreative;
	private boolean oraAd;

	VastAdInfo$InLine$Creative$Linear$CreativeExtension() {

	}


	public String getType() {
		return type;
	}

	public String getSdkMonitor() {
		return sdkMonitor;
	}

	public String getPositionId() {
		return positionId;
	}

	public String getSdkExtension() {
		return sdkExtension;
	}

	public int getOwner() {
		return owner;
	}

	public int getIgnoreAdvert() {
		return ignoreAdvert;
	}

	public boolean getIgnoreDuration() {
		return ignoreDuration;
	}

	public boolean getMute() {
		return mute;
	}

	public int getUi() {
		return ui;
	}

	public boolean getThirdPartyCreative() {
		return thirdPartyCreative;
	}

	/**
	 * The only boolean accessor here named with an is prefix; the others use get.
	 */
	public boolean isOraAd() {
		return oraAd;
	}

}
