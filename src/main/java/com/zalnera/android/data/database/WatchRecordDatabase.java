package com.zalnera.android.data.database;

import android.content.Context;

/**
 * The user's watch records under their other name: the same store as DatabaseHelper2.
 */
public class WatchRecordDatabase extends DatabaseHelper2 {

	private WatchRecordDatabase(Context context) {
		super(context);
	}
}
