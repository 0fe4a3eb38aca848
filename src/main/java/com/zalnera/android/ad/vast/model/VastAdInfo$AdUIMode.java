package com.zalnera.android.ad.vast.model;

/**
 * Modes run from 0 to 2. VastAdInfo.adUiMode defaults to 0, the none mode.
 */
public class VastAdInfo$AdUIMode {
	/** 展现模式：无UI效果,即代表SDK为仅展示图片或带链接的图片 **/
	public static int none = 0;

	/** 不全屏,SDK需播放满VAST内的AD. 切需在信息UI上 显示FB T等字样 **/
	public static int overlay = 1;

	/** 全屏展示:SDK需播放满VAST内的AD.SDK必须全屏播放 **/
	public static int fullscreen = 2;
}
