package com.zalnera.android.util;

import android.content.Context;

import com.zalnera.android.data.database.UUIDDatabaseHelper;

public class StatisticUtil {
	/** The app's install id (the one the statistics servers know the device by). */
	public static String getUuid(Context context) {
		return UUIDDatabaseHelper.getInstance(context).getUUID();
	}
}
