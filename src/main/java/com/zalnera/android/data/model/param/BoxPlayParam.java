/*
 * Carries a single video id (vid) as a long.
 */
package com.zalnera.android.data.model.param;

public class BoxPlayParam {

	public long vid;

	public long getVid() {
		return vid;
	}

	public void setVid(long vid) {
		this.vid = vid;
	}
}
