/*
 * Wraps a list of backup VastAdInfo entries; the list is never created here, so a new instance
 * returns null rather than an empty list.
 */
package com.zalnera.android.ad.vast.model;

import java.io.Serializable;
import java.util.List;

public class VastAdInfo$InLine$Creative$Linear$Extension implements Serializable {
	private static final long serialVersionUID = -7771833349946586705L;
	private List<VastAdInfo> backupAdList;

	VastAdInfo$InLine$Creative$Linear$Extension() {
	}

	public List<VastAdInfo> getBackupAdList() {
		return backupAdList;
	}
}
