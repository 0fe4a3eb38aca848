package com.zalnera.androidphone.ui.videoplayer.layout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.zalnera.android.data.database.LiveProgramStore;
import com.zalnera.android.data.model.LiveVideo;

import java.util.List;

/**
 * The channels a live programme can be watched on, in the full-screen player's right panel: one row
 * per channel; a tap plays that channel (liveSelectedListener), the playing one is highlighted.
 * The reminder fields serve the programme rows' LiveAlarmToggleListener.
 */
class LiveSelectAdapter extends BaseExpandableListAdapter {
	final Context context;
	final LiveProgramStore alarmDb;
	final OnLiveSelectedListener liveSelectedListener;
	final long channelVid;
	final String alarmInfo;
	String selectedLabel;
	private final List<LiveVideo> items;
	private final int current;

	LiveSelectAdapter(List<LiveVideo> items, Context context, long channelVid, String channelName, int current,
			OnLiveSelectedListener listener, long serverTime) {
		this.items = items;
		this.context = context;
		this.channelVid = channelVid;
		this.alarmInfo = channelName;
		this.current = current;
		this.liveSelectedListener = listener;
		this.alarmDb = new LiveProgramStore(context);
	}

	/** {group, child} of the playing programme row, or null when the channels have no programme rows. */
	int[] getSelectedPosition() {
		return current >= 0 && current < getGroupCount() && getChildrenCount(current) > 0 ? new int[] { current, 0 } : null;
	}

	@Override
	public int getGroupCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return 0;
	}

	@Override
	public LiveVideo getGroup(int groupPosition) {
		return items.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		LiveVideo item = getGroup(groupPosition);
		String name = item.channelName != null ? item.channelName : item.getTitle();
		int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
		view.setPadding(pad, pad, pad, pad);
		view.setText(name);
		boolean playing = selectedLabel == null ? groupPosition == current : selectedLabel.startsWith(String.valueOf(name));
		view.setTextColor(playing ? 0xff00a0e9 : 0xffffffff);
		view.setOnClickListener(new LiveSelectItemClickListener(this, name, item.id, item.url, item.category));
		return view;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		return null;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}
}
