package com.zalnera.android.ad.vast.model;

/**
 * 单个广告剩余的播放策略
 */
public class VastAdPolicy {
	/**
	 * timestamp is per instance. policyParams below is static, so changing it affects every
	 * policy.
	 */
	public long timestamp = 0;// 下次广告开始播放的时间

	/** 广告播放策略参数 **/
	public static String policyParams = "maxl=60&maxc=1";
}
