/*
 * Maps message codes from background work to UI updates on AddFriendListActivity. Depending on the
 * code it shows toasts, stops the list's refresh and load-more indicators, dismisses the progress
 * dialog, refreshes the adapter, clears the loading flags, and enables or disables pull-to-load.
 */
package com.zalnera.androidphone.ui.usercenter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalnera.vas.gamecenter.R;

class InviteFriendHandler extends Handler {
	final AddFriendListActivity activity;

	InviteFriendHandler(AddFriendListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// Network error: shows a toast and stops both indicators, but leaves the progress dialog
		// and the loading flags untouched.
		case -1:
			Toast.makeText(this.activity, R.string.network_error,
					Toast.LENGTH_SHORT).show();
			activity.listView.stopRefresh();
			activity.listView.stopLoadMore();
			break;
		// Codes 2 and 1 both close the progress dialog and clear loadingMore. Code 2 also shows a
		// long toast for no server response, and code 1 refreshes the adapter instead.
		case 2:
			Toast.makeText(this.activity, R.string.server_no_response,
					Toast.LENGTH_LONG).show();
			activity.progressDialog.dismiss();
			activity.loadingMore = false;
			break;
		case 1:
			activity.progressDialog.dismiss();
			activity.adapter.notifyDataSetChanged();
			activity.loadingMore = false;
			break;
		// A list load has finished: clears loading, refreshes the rows, stops both indicators, and
		// enables pull-to-load only when candidateList reports more items.
		case 3:
			activity.loading = false;
			activity.adapter.notifyDataSetChanged();
			activity.listView.stopRefresh();
			activity.listView.stopLoadMore();
			if (activity.candidateList.hasMore) {
				activity.listView.setPullLoadEnable(true);
			} else {
				activity.listView.setPullLoadEnable(false);
			}
			break;
		// Stops the indicators without touching data or flags.
		case 4:
			activity.listView.stopRefresh();
			activity.listView.stopLoadMore();
			break;
		// Codes 5 and 6 only show the invitation success or failure toast; any other code is
		// ignored.
		case 5:
			Toast.makeText(activity, R.string.invite_friend_success,
					Toast.LENGTH_SHORT).show();
			break;
		case 6:
			Toast.makeText(activity, R.string.invite_friend_failure,
					Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
}
