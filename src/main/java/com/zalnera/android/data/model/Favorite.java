/*
 * Describes a favourite video row built on DbItem, keeping the video's descriptive strings, a
 * record id and a firstClicked flag behind get/set pairs.
 */
package com.zalnera.android.data.model;

import com.zalnera.android.commonclass.DbItem;

public class Favorite extends DbItem {
	/** 电影id */
	private String videoId;
	/** 电影名称 */
	private String videoName;
	/** 电影海报／图片 */
	private String videoPicUrl;
	/** 电影时长 */
	private String videoLength;
	/** 电影mark */
	private String videoMark;
	/** 主演 */
	private String videoActor;
	/**
	 * A boxed Integer that starts null, so an unset id differs from 0; unboxing it to int before
	 * setId throws NullPointerException.
	 */
	private Integer id = null;

	/**
	 * Starts false and changes only through setFirstClicked.
	 */
	private boolean firstClicked = false;

	public Integer getId() {
		return id;
	}

	public String getVideoActor() {
		return videoActor;
	}

	public String getVideoId() {
		return videoId;
	}

	public String getVideoLength() {
		return videoLength;
	}

	public String getVideoMark() {
		return videoMark;
	}

	public String getVideoName() {
		return videoName;
	}

	public String getVideoPicUrl() {
		return videoPicUrl;
	}

	public boolean isFirstClicked() {
		return firstClicked;
	}

	public void setFirstClicked(boolean firstClicked) {
		this.firstClicked = firstClicked;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setVideoActor(String videoActor) {
		this.videoActor = videoActor;
	}

	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}

	public void setVideoLength(String videoLength) {
		this.videoLength = videoLength;
	}

	public void setVideoMark(String videoMark) {
		this.videoMark = videoMark;
	}

	public void setVideoName(String videoName) {
		this.videoName = videoName;
	}

	public void setVideoPicUrl(String videoPicUrl) {
		this.videoPicUrl = videoPicUrl;
	}

}
