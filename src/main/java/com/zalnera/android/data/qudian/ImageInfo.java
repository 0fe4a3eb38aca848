package com.zalnera.android.data.qudian;

import java.io.Serializable;

/**
 * w and h stay 0 until set, so 0 can also mean no size was provided.
 */
public class ImageInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 图片的 URL */
	private String url;
	/** 图片的宽 */
	private int w;
	/** 图片的高 */
	private int h;

	/**
	 * getH: 获取 图片的高
	 * 
	 * @return 图片的高
	 */
	public int getH() {
		return h;
	}

	/**
	 * getUrl: 获取 图片的 URL 地址
	 * 
	 * @return 图片地址
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * getW: 获取 图片的宽度
	 * 
	 * @return 图片的宽度
	 */
	public int getW() {
		return w;
	}

	/**
	 * setH: 设置 图片的高
	 * 
	 * @param h
	 *            图片的高
	 */
	public void setH(int h) {
		this.h = h;
	}

	/**
	 * setUrl: 设置 图片的 URL 地址
	 * 
	 * @param url
	 *            图片的 URL 地址
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * setW: 设置 图片的宽
	 * 
	 * @param w
	 *            图片的宽
	 */
	public void setW(int w) {
		this.w = w;
	}

}
