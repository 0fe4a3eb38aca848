/*
 * Holds two shared static int values, 1 and 2, for ad ordering.
 */
package com.zalnera.android.ad.vast.model;

public class VastAdInfo$AdOrder {
	/** 优先广告 **/
	public static int first = 1;

	/** 第二广告 **/
	public static int second = 2;
}
