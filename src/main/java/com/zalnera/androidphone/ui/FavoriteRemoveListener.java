/*
 * As a ResultCallback for removed rows, deletes the favourite by its vid through the favourites
 * manager and drops the entry at that position from the activity's list.
 */
package com.zalnera.androidphone.ui;

import com.zalnera.android.data.model.FavoriteItem;

class FavoriteRemoveListener implements ResultCallback {
	final MyFavoriteActivity activity;

	FavoriteRemoveListener(MyFavoriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int position, Object data) {
		FavoriteItem favoriteItem = (FavoriteItem) data;

		activity.favoritesManager.deleteFavorite(favoriteItem.vid);
		activity.favoriteList.remove(position);
	}
}
