/*
 * List adapter over a list of channel columns; it hands creating or reusing a row and filling it
 * to EntertainmentColumnsViewHolder.
 */
package com.zalnera.androidphone.ui.entertainment.columns;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalnera.android.data.model.ChannelColumn;

import java.util.List;

public class MyChannelDetailColumnsAdapter extends BaseAdapter {

	private List<ChannelColumn> columns;

	private LayoutInflater inflater;

	static int screenWidth;

	static String channelKey;

	private Context context;

	private int viewFrom;

	@Override
	public int getCount() {
		// A null list counts as empty.
		return columns != null ? columns.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Positions at or past the end of the list give null.
		return (columns != null && columns.size() > position) ? columns.get(position)
				: null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, final View convertView,
			final ViewGroup parent) {
		// obtain works from convertView and the inflater, and bind then fills the row from the
		// column at position. A null holder yields a null view.
		EntertainmentColumnsViewHolder itemHolder = EntertainmentColumnsViewHolder.obtain(
				position, convertView, inflater);
		if (itemHolder != null) {
			itemHolder.bind(position, columns, context, viewFrom);
			return itemHolder.itemView;
		}

		return null;
	}
}
