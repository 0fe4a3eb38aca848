/*
 * Cover and page kinds that select the tracking keys and click handling.
 */
package com.zalnera.androidphone.ui.recommend;

public enum RecommendType {
	
	APP,
	GAME,
	RECOMMEND,
	VIP
	
}
