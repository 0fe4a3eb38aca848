/*
 * Holds a fixed play-info endpoint address; the constructor sets nothing else.
 */
package com.zalnera.android.data.qudian;

/**
 * @desc : 用于获取播放链接的相关信息。
 */
public class PlayInfoHandler {
	/** 要获取的地址。 */
	private final String playUrl = "http://play.media.example/v1/play/get.api";

	public PlayInfoHandler() {
	}
}
