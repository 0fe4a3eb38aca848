/*
 * Handles row taps: in edit mode a tap flips the row's checkbox and refreshes the delete button;
 * otherwise it opens the detail screen for the tapped post, unless that post's status makes it
 * unavailable.
 */
package com.zalnera.androidphone.ui.tribe.usercenter.favorite;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalnera.android.data.achievement.PostItem;
import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.ui.tribe.TribePostDetailActivity;

class ItemClickListener implements AdapterView.OnItemClickListener {

	final TribeFavoriteActivity activity;

	ItemClickListener(TribeFavoriteActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		LogUtils.error("onItemClick");

		if (activity.editMode) {
			if (activity.adapter != null) {
				// Flipping the checkbox fires its CheckChangeListener at once, so the selection
				// array is already updated when the count and the all-selected flag are read.
				activity.adapter.toggleChecked(parent, view, position, id);
				activity.updateDeleteButton(activity.adapter.getSelectedCount(),
						activity.adapter.isAllSelected());
			}
		} else {
			if (activity.adapter != null) {
				Object item = activity.adapter.getItem(position);
				if (item != null) {
					int status = ((PostItem) item).getStatus();
					// Taps on posts that are unavailable in the adapter's mode are ignored.
					if (TribeFavoriteListAdapter.isUnavailable(activity.adapter.getMode(),
							status)) {
						return;
					}
					Intent intent = new Intent(activity, TribePostDetailActivity.class);
					intent.putExtra("tribe_postid", ((PostItem) item).getId());
					activity.startActivity(intent);
				}
			}
		}
	}
}
