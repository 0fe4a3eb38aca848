/*
 * Holds no state, and get() returns a fresh instance through the private constructor on every
 * call.
 */
package com.zalnera.android.data.apprecommend;

public class AppRecommendService {

	private AppRecommendService() {

	}

	public static AppRecommendService get() {
		return new AppRecommendService();
	}
}
