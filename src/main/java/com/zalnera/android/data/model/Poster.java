package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * A poster of the TV pages.
 */
public class Poster implements Serializable {

	private static final long serialVersionUID = 1L;

	public String cover_imgurl;
	public boolean isBig;
	public String title;
	public int vid;
	public String vsTitle;

	public void setCover_imgurl(String cover_imgurl) {
		this.cover_imgurl = cover_imgurl;
	}

	public boolean getIsBig() {
		return isBig;
	}

	public void setIsBig(boolean isBig) {
		this.isBig = isBig;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setVid(int vid) {
		this.vid = vid;
	}

	public void setVsTitle(String vsTitle) {
		this.vsTitle = vsTitle;
	}
}
