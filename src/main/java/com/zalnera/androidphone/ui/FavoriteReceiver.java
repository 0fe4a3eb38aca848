/*
 * Reloads the favourites each time a broadcast arrives, whatever the intent holds.
 */
package com.zalnera.androidphone.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FavoriteReceiver extends BroadcastReceiver {
	final MyFavoriteActivity activity;

	FavoriteReceiver(MyFavoriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.reloadFavorites();
	}
}
