/*
 * Runs on the list screen's handler thread. Messages 1 and 2 end a follow or unfollow request:
 * both dismiss the progress dialog and clear loadingMore, 1 redraws the list and 2 shows a
 * no-response toast. A message whose what equals activity.page carries a FollowListResult page;
 * messages with other values are ignored.
 */
package com.zalnera.androidphone.ui.usercenter;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.zalnera.android.data.request.FollowListResult;
import com.zalnera.vas.gamecenter.R;

class FollowerListHandler extends Handler {
	final FollowerListActivity activity;

	FollowerListHandler(FollowerListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 2) {
			Toast.makeText(activity.getApplicationContext(), R.string.server_no_response, Toast.LENGTH_LONG).show();
			activity.progressDialog.dismiss();
			activity.loadingMore = false;
		} else if (msg.what == 1) {
			activity.progressDialog.dismiss();
			activity.adapter.notifyDataSetChanged();
			activity.loadingMore = false;
		} else if (msg.what == activity.page) {
			activity.pendingRequest = (FollowListResult) msg.obj;
			// A null result or a null user list leaves pull-to-load enabled; an empty list
			// disables it as the end of data; otherwise the users are appended.
			if (activity.pendingRequest == null || activity.pendingRequest.users == null) {
				activity.listView.setPullLoadEnable(true);
			} else {
				if (activity.pendingRequest.users.isEmpty()) {
					activity.listView.setPullLoadEnable(false);
				} else {
					activity.users.addAll(activity.pendingRequest.users);
					activity.listView.setPullLoadEnable(true);
				}
				// The result's versionId is stored in dataSource.userName, which the next
				// FollowerListLoadTask passes to FriendApi; null becomes an empty string.
				activity.dataSource.userName = activity.pendingRequest.versionId == null ? "" : activity.pendingRequest.versionId;
			}
			activity.loading = false;
			activity.adapter.notifyDataSetChanged();
			// The empty view is shown only when no users have been gathered across all pages.
			if (activity.users.isEmpty()) {
				activity.findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
			}
			activity.listView.stopRefresh();
			activity.listView.stopLoadMore();
		}
	}
}
