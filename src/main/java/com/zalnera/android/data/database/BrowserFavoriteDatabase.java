package com.zalnera.android.data.database;

import android.content.Context;

/**
 * 浏览器收藏 (table browser_favorite): the pages kept from the in-app browser, in the form of
 * BrowserHistoryDatabase.
 */
public class BrowserFavoriteDatabase extends BrowserHistoryDatabase {

	public BrowserFavoriteDatabase(Context context) {
		super(context, "browser_favorite");
	}
}
