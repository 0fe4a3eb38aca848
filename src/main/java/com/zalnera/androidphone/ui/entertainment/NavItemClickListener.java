package com.zalnera.androidphone.ui.entertainment;

import com.zalnera.android.data.channel.ChannelFetcher;
import com.zalnera.android.data.channel.Tag;
import com.zalnera.androidphone.layout.TranslateLinearTextListView;

class NavItemClickListener implements TranslateLinearTextListView.OnItemClickListener {

	final ChannelListActivity activity;
	
	NavItemClickListener(ChannelListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean onItemClick(int position) {
		activity.tagNav.selectChild(position);
		int tagId = 0;
		if (position == 0) {
			tagId = 0;
		} else {
			Tag tag = activity.tags.get(position - 1);
			tagId = tag.tagId;
		}
		// Choosing the current tag again returns true without reloading.
		if (tagId == activity.tagId) {
			return true;
		}
		activity.tagId = tagId;
		// Resets the static cache, the list and the page, so the new tag loads from page 0. A load
		// still running for the old tag is let go: its result is dropped and a new load starts.
		ChannelFetcher.channels.clear();
		activity.channels.clear();
		activity.page = 0;
		activity.listThread = null;
		activity.adapter.notifyDataSetChanged();
		if (activity.channels.isEmpty()) {
			activity.loadData();
		}
		
		return false;
	}

}
