/*
 * Applies results from the load thread, the scroll listener and the delete task to the activity,
 * keyed by message code: 0 appends a page of posts, 1 ends loading with nothing new, 2 loads the
 * current page number, 3 reloads after a delete and 4 reports a failed delete.
 */
package com.zalnera.androidphone.ui.tribe.usercenter.favorite;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.zalnera.android.data.achievement.PostItem;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;
import java.util.List;

class FavoriteHandler extends Handler {

	final TribeFavoriteActivity activity;

	FavoriteHandler(TribeFavoriteActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Messages arriving while the activity is finishing are dropped.
		if (activity.isFinishing()) {
			return;
		}
		switch (msg.what) {
		case 0:
			activity.hasMore = false;
			activity.page++;
			activity.loadingView.setVisibility(View.GONE);
			activity.emptyView.setVisibility(View.GONE);

			activity.footerText.setVisibility(View.GONE);
			List<PostItem> items = (ArrayList<PostItem>) msg.obj;
			if (items != null) {
				activity.selectedItems.addAll(items);
				// The adapter copies the whole accumulated list and resets every row to
				// unselected.
				activity.adapter.setItems(activity.selectedItems);
				activity.adapter.notifyDataSetChanged();

			}
			break;
		case 1:
			if (activity.page == 0) {
				activity.loadingView.setVisibility(View.GONE);
				activity.showEmptyView();
			} else {
				activity.footerText.setVisibility(View.GONE);
			}

			activity.hasMore = false;
			break;
		case 2:
			activity.startLoading(activity.page);
			break;
		case 3:
			activity.reload();
			Toast.makeText(activity, R.string.delete_favorite_success,
					2000).show();
			break;
		case 4:
			activity.loadingView.setVisibility(View.GONE);
			Toast.makeText(activity, R.string.delete_failed,
					2000).show();
			break;
		default:
			break;
		}

	}
}
