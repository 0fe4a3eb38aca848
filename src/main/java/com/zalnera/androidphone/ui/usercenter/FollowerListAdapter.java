/*
 * Lists the users held in activity.users. Each row shows the avatar, the nickname (or the username
 * when the nickname is empty) and a follow button. The button's icon, text and colour come from
 * the relation cached by FriendApi.getCache. The button is only visible when an account is logged
 * in and the row is not that account. Its tag holds the row's UserInfo and its clicks go to
 * activity.refreshListener.
 */
package com.zalnera.androidphone.ui.usercenter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.social.model.UserInfo;
import com.zalnera.android.data.request.FriendApi;
import com.zalnera.android.util.imageloader.AsyncImageView;
import com.zalnera.vas.gamecenter.R;

import java.util.Map;

class FollowerListAdapter extends BaseAdapter {
	final FollowerListActivity activity;

	FollowerListAdapter(FollowerListActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.users.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem returns the position itself, not the UserInfo; code that needs the user reads
		// activity.users directly.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A row is inflated only when no recycled view is passed in, so the views below are
			// bound again on every call.
			convertView = activity.inflater.inflate(R.layout.follow_item, parent, false);
		}
		UserInfo user = activity.users.get(position);

		AsyncImageView icon = (AsyncImageView) convertView.findViewById(R.id.icon);
		icon.setImageUrl(user.getAvatarUrl(), R.drawable.default_avatar);

		TextView nameTV = (TextView) convertView.findViewById(R.id.name);
		// An empty or null nickname falls back to the username.
		String name = TextUtils.isEmpty(user.getNickname()) ? user.getUsername() : user.getNickname();
		nameTV.setText(name);

		Map<String, Integer> map = FriendApi.getCache();
		Integer integer = map.get(user.getUsername());
		// 视图
		View addView = convertView.findViewById(R.id.add);
		ImageView addIconIV = (ImageView) convertView.findViewById(R.id.add_icon);
		TextView addTextTV = (TextView) convertView.findViewById(R.id.add_text);
		// 判断视图显隐
		if (AccountPreferences.getLogin(activity.getApplicationContext()) && !user.getUsername().equals(AccountPreferences.getUsername(activity.getApplicationContext()))) {
			addView.setVisibility(View.VISIBLE);
		} else {
			addView.setVisibility(View.INVISIBLE);
		}
		// 关注状态
		if (integer == null || integer == 0) {
			addIconIV.setImageResource(R.drawable.follow_add);
			addTextTV.setText(R.string.follow_add);
			addTextTV.setTextColor(activity.getResources().getColor(R.color.color_follow_add));
		} else if (integer == 1) {
			addIconIV.setImageResource(R.drawable.follow_ok);
			addTextTV.setText(R.string.follow_ok);
			addTextTV.setTextColor(activity.getResources().getColor(R.color.time_type_text_color));
		} else if (integer == 2) {
			addIconIV.setImageResource(R.drawable.follow_each);
			addTextTV.setText(R.string.follow_each2);
			addTextTV.setTextColor(activity.getResources().getColor(R.color.time_type_text_color));
		}
		// The click listener gets the row's user from this tag.
		addView.setTag(user);
		addView.setOnClickListener(activity.refreshListener);
		return convertView;
	}
}
