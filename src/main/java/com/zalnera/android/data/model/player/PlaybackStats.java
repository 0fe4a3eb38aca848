/*
 * Holds playback measurements of a stream as private fields set one by one; PlayerState keeps one
 * as its stream. It extends PlayerResult and adds no logic, so every value is stored exactly as
 * given.
 */
package com.zalnera.android.data.model.player;

public class PlaybackStats extends PlayerResult{
	private String codec;
	/**
	 * Start and end times and duration are independent fields; duration is never derived from them
	 * here.
	 */
	private long startTime;
	private long endTime;
	private long seekTime;
	private double bitrate;
	private double volume;
	private double speed;
	private int height;
	private int width;
	private long duration;
	
	public long getStartTime() {
		return startTime;
	}

	public void setVolume(double volume) {
		this.volume = volume;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public void setCodec(String codec) {
		this.codec = codec;
	}

	public double getSpeed() {
		return speed;
	}

	public void setSpeed(double speed) {
		this.speed = speed;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setSeekTime(long seekTime) {
		this.seekTime = seekTime;
	}

	public double getBitrate() {
		return bitrate;
	}

	public void setBitrate(double bitrate) {
		this.bitrate = bitrate;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public long getDuration() {
		return duration;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}
}
