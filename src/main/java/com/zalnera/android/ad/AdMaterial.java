package com.zalnera.android.ad;

/**
 * One material (image, video...) of a page ad: where it is (src), how it is shown, and whether it is ready to show.
 */
public class AdMaterial {
	public enum MaterialMode {
		modeDefault, modeImage, modeVideo, modeHtml
	}

	private String src;
	public MaterialMode materialMode = MaterialMode.modeDefault;
	public boolean ready;

	public String getSrc() {
		return src;
	}

	public void setSrc(String src) {
		this.src = src;
	}
}
