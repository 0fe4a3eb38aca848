/*
 * Adapter that shows the activity's channels list, one row per channel, with a count of zero while
 * that list is null. Row views are reused through a ChannelViewHolder stored as the view tag, so
 * the child lookups happen only when a row is first inflated. Each bind sets the title, the
 * content and the image url, and queries the follow table for the logged-in user to show or hide
 * the follow marker.
 */
package com.zalnera.androidphone.ui.entertainment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.channel.ChannelItem;
import com.zalnera.android.data.database.EntertainmentChannelDb;
import com.zalnera.android.util.imageloader.AsyncImageView;
import com.zalnera.vas.gamecenter.R;

class ChannelListAdapter extends BaseAdapter {

	final ChannelListActivity activity;
	
	ChannelListAdapter(ChannelListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.channels != null ? activity.channels.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return activity.channels.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, since items have no stable id here.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChannelViewHolder holder = null;
		View view = null;
		if (convertView == null) {
			view = activity.getLayoutInflater().inflate(R.layout.entertainment_chlist_item, null);
			holder = new ChannelViewHolder(this);
			holder.titleView = (TextView) view.findViewById(R.id.mychannel_title);
			holder.contentView = (TextView) view.findViewById(R.id.mychannel_content);
			holder.followView = view.findViewById(R.id.mychannel_follow);
			holder.image = (AsyncImageView) view.findViewById(R.id.mychannel_img);		
			view.setTag(holder);
		} else {
			// A recycled row already carries its holder, so no views are looked up again.
			holder = (ChannelViewHolder) convertView.getTag();
			view = convertView;
		}
		
		ChannelItem channelItem = activity.channels.get(position);
		
		holder.titleView.setText(channelItem.title);
		holder.contentView.setText(channelItem.content);
		
		// The marker shows only for a logged-in user who follows this channel. INVISIBLE keeps its
		// space, so rows keep the same layout.
		if(AccountPreferences.getLogin(activity)) {
			if (EntertainmentChannelDb.isFollowed(activity, channelItem.channelId, AccountPreferences.getUsername(activity))) {
				holder.followView.setVisibility(View.VISIBLE);
			} else {
				holder.followView.setVisibility(View.INVISIBLE);
			}
		} else {
			holder.followView.setVisibility(View.INVISIBLE);
		}
		// The default drawable is used until the image url loads.
		holder.image.setImageUrl(channelItem.imageUrl, R.drawable.mychannel_default);
		
		return view;
	}

}
