package com.zalnera.android.data.database;

import android.content.Context;

import com.zalnera.android.data.model.FavoriteItem;

import java.util.ArrayList;

/**
 * 订阅: the programmes a user follows for new episodes, which are the user's favourites (the same
 * store as DatabaseHelper2).
 */
public class SubscribeDatabaseHelper extends DatabaseHelper2 {

	private SubscribeDatabaseHelper(Context context) {
		super(context);
	}

	public static SubscribeDatabaseHelper getInstance(Context context) {
		return new SubscribeDatabaseHelper(context.getApplicationContext());
	}

	public ArrayList<FavoriteItem> queryByUsername(String username) {
		return getFavorites(username);
	}
}
