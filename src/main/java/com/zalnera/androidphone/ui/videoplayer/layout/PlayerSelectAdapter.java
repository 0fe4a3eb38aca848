package com.zalnera.androidphone.ui.videoplayer.layout;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnera.android.data.model.DownloadItem;
import com.zalnera.android.data.model.Video;

import java.util.List;

/**
 * The episodes in the full-screen player's right panel: numbers in a grid, or titles in a list.
 * The playing episode is highlighted.
 */
class PlayerSelectAdapter extends BaseAdapter {
	private final Context context;
	private final List<DownloadItem> items;
	private final boolean isList;
	private final String title;
	private long selectedVid = -1;

	PlayerSelectAdapter(Context context, List<DownloadItem> items, boolean isList, String title) {
		this.context = context;
		this.items = items;
		this.isList = isList;
		this.title = title;
	}

	void setSelected(Video video) {
		selectedVid = video == null ? -1 : video.getVid();
	}

	int getSelectedPosition() {
		for (int i = 0; i < getCount(); i++) {
			if (items.get(i).getVid() == selectedVid) {
				return i;
			}
		}
		return 0;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public DownloadItem getItem(int position) {
		return position >= 0 && position < getCount() ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DownloadItem item = getItem(position);
		return episodeView(context, convertView, isList, item.getTitle() != null ? item.getTitle() : title, position,
				item.getVid() == selectedVid ? 0xff00a0e9 : 0xffffffff);
	}

	/** One episode of the panel: its number in the grid, or its title in the list, in the given colour. */
	static TextView episodeView(Context context, View convertView, boolean isList, String title, int position, int color) {
		TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
		view.setPadding(pad, pad, pad, pad);
		view.setGravity(isList ? Gravity.CENTER_VERTICAL : Gravity.CENTER);
		view.setText(isList ? title : String.valueOf(position + 1));
		view.setTextColor(color);
		return view;
	}
}
