/*
 * Handles the follow button on a follower list row. Taps are ignored while loadingMore is set or
 * when there is no network. It reads the row's UserInfo from the view tag and picks follow or
 * unfollow from the cached relation. It then shows a progress dialog and queues
 * FollowItemRequestTask.
 */
package com.zalnera.androidphone.ui.usercenter;

import android.app.ProgressDialog;
import android.view.View;

import com.zalnera.android.data.social.model.UserInfo;
import com.zalnera.android.data.request.FriendApi;
import com.zalnera.android.util.ThreadPool;
import com.zalnera.androidphone.ui.detail.orientation.DetailUtils;
import com.zalnera.vas.gamecenter.R;

import java.util.Map;

class FollowItemClickListener implements View.OnClickListener {
	final FollowerListActivity activity;

	FollowItemClickListener(FollowerListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.loadingMore || !DetailUtils.checkNetwork(activity.getApplicationContext())) {
			return;
		}
		// FollowerListHandler clears this flag on message 1 or 2, which FollowItemRequestTask
		// sends when it finishes.
		activity.loadingMore = true;
		// The adapter stores the row's UserInfo as the view tag.
		final UserInfo user = (UserInfo) v.getTag();
		Map<String, Integer> map = FriendApi.getCache();
		Integer integer = map.get(user.getUsername());
		// A user missing from the cache counts as 0, so the tap follows; any cached nonzero value,
		// for example 1 or 2, makes it unfollow.
		final int state = integer == null ? 0 : integer;
		activity.progressDialog = new ProgressDialog(activity);
		activity.progressDialog.setTitle(R.string.download_please_wait);
		activity.progressDialog.setMessage(state == 0 ? activity.getString(R.string.following_tip) : activity.getString(R.string.unfollowing_tip));
		activity.progressDialog.setCancelable(true);
		activity.progressDialog.show();
		ThreadPool.add(new FollowItemRequestTask(this, user, state));
	}
}
