package com.zalnera.android.data.model.livecenter;

import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.data.common.DataCommon.PLATFORM;

public class LiveCenter {

	/**
	 * Both IDs depend on DataCommon.platform. Only PLATFORM.ANDROID3 gets the alternate values.
	 */
	public static String getGameID() {
		return DataCommon.platform == PLATFORM.ANDROID3 ? "game" : "39";
	}

	public static String getSportsID() {
		return DataCommon.platform == PLATFORM.ANDROID3 ? "44" : "38";
	}

}
