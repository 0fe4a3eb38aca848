package com.zalnera.androidphone.ui.usercenter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnera.android.data.request.FriendApi;
import com.zalnera.android.util.imageloader.AsyncImageView;
import com.zalnera.androidphone.ui.share.FriendItem;
import com.zalnera.vas.gamecenter.R;

/**
 * The microblog friends of the add-friend list. The FriendApi cache, keyed by the platform id, holds
 * the relation: none means no account here (the button invites), 0 not followed, 1 followed, 2 each
 * other.
 */
class FriendListAdapter extends BaseAdapter {
	final AddFriendListActivity activity;

	FriendListAdapter(AddFriendListActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.candidateList.items.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.candidateList.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = activity.inflater.inflate(R.layout.follow_item, parent, false);
		}
		FriendItem friend = activity.candidateList.items.get(position);
		((AsyncImageView) convertView.findViewById(R.id.icon)).setImageUrl(friend.avatarUrl, R.drawable.default_avatar);
		((TextView) convertView.findViewById(R.id.name)).setText(TextUtils.isEmpty(friend.remark) ? friend.screenName
				: friend.remark);

		Integer state = FriendApi.getCache().get(friend.userId);
		ImageView icon = (ImageView) convertView.findViewById(R.id.add_icon);
		TextView text = (TextView) convertView.findViewById(R.id.add_text);
		if (state == null) {
			icon.setImageResource(R.drawable.follow_add);
			text.setText(R.string.invite_friend);
		} else if (state == 0) {
			icon.setImageResource(R.drawable.follow_add);
			text.setText(R.string.follow_add);
		} else {
			icon.setImageResource(state == 1 ? R.drawable.follow_ok : R.drawable.follow_each);
			text.setText(state == 1 ? R.string.follow_ok : R.string.follow_each2);
		}
		// FriendFollowClickListener reads the friend back from the tag.
		View add = convertView.findViewById(R.id.add);
		add.setTag(friend);
		add.setOnClickListener(activity.itemClickListener);
		return convertView;
	}
}
