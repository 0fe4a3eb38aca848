package com.zalnera.android.ad.vast.model;

/**
 * Modes run from 0 to 3. VastAdInfo.playMode defaults to 0, the normal mode.
 */
public class VastAdInfo$PlayMode {
	/** 正常模式 **/
	public static int normal = 0;

	/** 不断重复 模式 **/
	public static int loop = 1;

	/** 随机模式 **/
	public static int random = 2;

	/** 顺序模式 **/
	public static int sequence = 3;

}
