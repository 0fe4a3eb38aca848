/*
 * Shows each LiveItem as a row with its start time as HH:mm, its trimmed title and a status label.
 * The status comes from comparing the item's start and end dates with the current clock. Rows
 * whose program is not airing right now are disabled and drawn gray. getView and isEnabled each
 * redo the same time comparison, so both reflect the clock at the moment they are called.
 */
package com.zalnera.androidphone.ui.live;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zalnera.android.data.model.LiveItem;
import com.zalnera.android.network.DateUtils;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;
import java.util.Date;

public class CMSLiveListAdapter extends ArrayAdapter<LiveItem> {

	public static final String TAG = CMSLiveListAdapter.class.getSimpleName();

	Activity activity;

	ArrayList<LiveItem> items;

	protected CMSLiveListAdapter(Activity activity, ArrayList<LiveItem> items) {
		super(activity, R.layout.cms_live_list_item, items);
		this.activity = activity;
		this.items = items;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.cms_live_list_item, parent, false);
		}
		TextView startView = (TextView) convertView.findViewById(R.id.start_time);
		// Reformats the start string from "yyyy-MM-dd HH:mm:ss" to "HH:mm", so a time part of
		// 20:30:00 is shown as 20:30.
		startView.setText(DateUtils.stringToString(items.get(position).getStartTime(), "yyyy-MM-dd HH:mm:ss", "HH:mm"));
		TextView titleView = (TextView) convertView.findViewById(R.id.program_title);
		titleView.setText(items.get(position).getTitle().trim());
		TextView statusView = (TextView) convertView.findViewById(R.id.program_status);
		Date start = items.get(position).getStartDate();
		Date end = items.get(position).getEndDate();
		Date now = new Date();
		// A start after now gives the first label and an end before now gives the second. Anything
		// between them, including a start exactly equal to now, counts as live. A missing start or
		// end gives the fourth label.
		if (start != null && end != null) {
			if (start.compareTo(now) > 0) {
				statusView.setText("预订");
			} else if (end.compareTo(now) < 0) {
				statusView.setText("已结束");
			} else {
				statusView.setText("直播中");
			}
		} else {
			statusView.setText("不确定");
		}

		// The color follows isEnabled, so only rows for programs airing now are white.
		if (!isEnabled(position)) {
			startView.setTextColor(Color.GRAY);
			titleView.setTextColor(Color.GRAY);
			statusView.setTextColor(Color.GRAY);
		} else {
			startView.setTextColor(Color.WHITE);
			titleView.setTextColor(Color.WHITE);
			statusView.setTextColor(Color.WHITE);
		}
		return convertView;
	}

	@Override
	public boolean isEnabled(int position) {
		Date start = items.get(position).getStartDate();
		Date end = items.get(position).getEndDate();
		Date now = new Date();
		if (start != null && end != null) {
			if (start.compareTo(now) > 0) {
				return false;
			} else if (end.compareTo(now) < 0) {
				return false;
			} else {
				return true;
			}
		}
		return false;
	}

}
