/*
 * Request values for a cover list: item count, conlen, image width and height, a type fixed at 1,
 * and a navigation id. All constructors chain down to the five-argument one.
 */
package com.zalnera.android.data.model.param;

public class CoverParam {
	public int count;
	public int conlen;
	public int width;
	public int height;
	public int type = 1;
	public int navId;

	public CoverParam() {
		// Defaults are 10 items, conlen 255 and 1024×800, with navId -1 set by the next
		// constructor.
		this(10, 255, 1024, 800);
	}

	public CoverParam(int count, int conlen, int width, int height) {
		this(count, -1, conlen, width, height);
	}

	/**
	 * navId comes second here, before conlen, unlike the four-argument form.
	 */
	public CoverParam(int count, int navId, int conlen, int width, int height) {
		this.count = count;
		this.conlen = conlen;
		this.width = width;
		this.height = height;
		this.navId = navId;
	}
	
	public int getConlen() {
		return conlen;
	}

	public int getCount() {
		return count;
	}

	public int getHeight() {
		return height;
	}

	public int getNavId() {
		return navId;
	}

	public int getWidth() {
		return width;
	}

	public void setConlen(int conlen) {
		this.conlen = conlen;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setNavId(int navId) {
		this.navId = navId;
	}

	public void setWidth(int width) {
		this.width = width;
	}

}
