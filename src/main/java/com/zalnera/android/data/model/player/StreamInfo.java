/*
 * Serializable record of one stream: its address and quality, timing and position figures, and
 * price details for paid streams. Each accessor just stores or returns one field with no checks or
 * derived values, so callers keep related fields consistent.
 */
package com.zalnera.android.data.model.player;

import java.io.Serializable;
import java.util.List;

public class StreamInfo implements Serializable {
	/**
	 * Left package-private, so classes in this package can read and set it without the accessors.
	 */
	String url;
	private int quality;
	private String name;
	private long loadTime;
	private long bufferTime;
	private long seekTime;
	private long pauseTime;
	private long stopTime;
	private long finishTime;
	/**
	 * Positions and progress are doubles stored as given; no range is enforced.
	 */
	private double endPosition;
	private double startPosition;
	private double progress;
	/**
	 * setUrls stores the caller's list itself, so later changes to that list show here.
	 */
	private List<String> urls;
	
	public String getUrl() {
		return url;
	}

	public void setStartPosition(double startPosition) {
		this.startPosition = startPosition;
	}

	public void setQuality(int quality) {
		this.quality = quality;
	}

	public void setLoadTime(long loadTime) {
		this.loadTime = loadTime;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setUrls(List<String> urls) {
		this.urls = urls;
	}

	public String getName() {
		return name;
	}

	public void setEndPosition(double endPosition) {
		this.endPosition = endPosition;
	}

	public void setBufferTime(long bufferTime) {
		this.bufferTime = bufferTime;
	}

	public void setName(String name) {
		this.name = name;
	}

	public double getEndPosition() {
		return endPosition;
	}

	public void setProgress(double progress) {
		this.progress = progress;
	}

	public void setSeekTime(long seekTime) {
		this.seekTime = seekTime;
	}

	public double getProgress() {
		return progress;
	}

	public void setPauseTime(long pauseTime) {
		this.pauseTime = pauseTime;
	}

	public long getLoadTime() {
		return loadTime;
	}

	public void setStopTime(long stopTime) {
		this.stopTime = stopTime;
	}

	public long getBufferTime() {
		return bufferTime;
	}

	public void setFinishTime(long finishTime) {
		this.finishTime = finishTime;
	}

	public long getSeekTime() {
		return seekTime;
	}

	public long getFinishTime() {
		return finishTime;
	}

	public int getQuality() {
		return quality;
	}

	/** A paid live stream: its title and its price for everyone and for VIP users. */
	private String title;
	/**
	 * Prices are doubles defaulting to 0 until set; nothing here compares price with vipPrice.
	 */
	private double price;
	private double vipPrice;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public double getVipPrice() {
		return vipPrice;
	}

	public void setVipPrice(double vipPrice) {
		this.vipPrice = vipPrice;
	}
}
