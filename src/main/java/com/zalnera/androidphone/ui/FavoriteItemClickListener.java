/*
 * Handles taps on favourite rows. In batch-edit mode a tap only toggles that row's selection.
 * Otherwise the item is marked viewed and a detail screen opens: the sensation detail keyed by the
 * vid string for sensation types, or the channel detail with a ChannelInfo built from the item.
 */
package com.zalnera.androidphone.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalnera.android.data.model.ChannelInfo;
import com.zalnera.android.data.model.FavoriteItem;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.androidphone.common.ScreenUtils;
import com.zalnera.androidphone.ui.detail.ChannelDetailActivity;
import com.zalnera.androidphone.ui.singtoknown.detail.SensationDetailActivity;

class FavoriteItemClickListener implements AdapterView.OnItemClickListener {
	final MyFavoriteActivity activity;

	FavoriteItemClickListener(MyFavoriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (activity.selectionManager.isEditing()) {
			activity.selectionManager.toggleSelectionAt(position);
			return;
		}

		// position indexes favoriteList directly, so rows must map one-to-one onto that list.
		FavoriteItem item = activity.favoriteList.get(position);
		activity.favoritesManager.markViewed(item);
		if (ScreenUtils.isSensationType(item.type)) {
			Intent intent = new Intent(activity, SensationDetailActivity.class);
			// Both branches pass the same view_from value.
			intent.putExtra("view_from", 6);
			intent.putExtra("vid", item.vid);
			activity.startActivity(intent);
		} else {
			// The vid is parsed through ParseUtil, as in the user-center favourite row.
			ChannelInfo detail = new ChannelInfo();
			detail.setVid(ParseUtil.parseInt(item.vid));
			detail.setTitle(item.title);
			detail.setAct(item.act);
			Intent intent = new Intent(activity, ChannelDetailActivity.class);
			intent.putExtra("detail", detail);
			intent.putExtra("view_from", 6);
			activity.startActivity(intent);
		}
	}
}
