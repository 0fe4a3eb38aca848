/*
 * Holds a fixed video catalog endpoint address; the constructor sets nothing else.
 */
package com.zalnera.android.data.qudian;

/**
 * @desc : 用于获取全部的视频信息。
 */
public class VideoInfoListHandler {
	/** 要获取信息的相关地址。 */
	private final String url = "http://video.media.example/v1/video/catalog.api";

	public VideoInfoListHandler() {
	}
}
