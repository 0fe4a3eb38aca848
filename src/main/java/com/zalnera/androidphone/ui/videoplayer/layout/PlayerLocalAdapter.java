package com.zalnera.androidphone.ui.videoplayer.layout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalnera.android.download.provider.DownloadInfo;

import java.util.List;

/**
 * The downloaded episodes of the playing programme in the right panel (a grid of numbers, or a list
 * of titles); the playing one is highlighted, watched ones are dimmed.
 */
class PlayerLocalAdapter extends BaseAdapter {
	private final Context context;
	private final List<DownloadInfo> items;
	private final boolean isList;
	private long playingId = -1;

	PlayerLocalAdapter(Context context, List<DownloadInfo> items, boolean isList) {
		this.context = context;
		this.items = items;
		this.isList = isList;
	}

	void setPlayingId(long videoId) {
		playingId = videoId;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public DownloadInfo getItem(int position) {
		return position >= 0 && position < getCount() ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DownloadInfo info = getItem(position);
		return PlayerSelectAdapter.episodeView(context, convertView, isList, info.mTitle, position,
				info.videoId == playingId ? 0xff00a0e9 : info.isPlayed ? 0xff999999 : 0xffffffff);
	}
}
