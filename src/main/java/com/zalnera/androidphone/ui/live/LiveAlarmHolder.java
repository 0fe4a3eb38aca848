/*
 * Caches the icon, start-time, title, status-button and delete views of one live-alarm row and
 * fills them from a LiveProgram, handing the time and button rendering back to the owning
 * LiveAlarmHelperAdapter.
 */
package com.zalnera.androidphone.ui.live;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalnera.android.data.model.LiveProgram;
import com.zalnera.android.util.imageloader.AsyncImageView;
import com.zalnera.vas.gamecenter.R;

class LiveAlarmHolder {
	final LiveAlarmHelperAdapter	adapter;
	/**
	 * Null until bind runs; afterwards it holds the program shown in this row.
	 */
	LiveProgram		alarm;
	private AsyncImageView		icon;
	private TextView		startTime;
	private TextView		title;
	/**
	 * Package-private, like deleteView, so the adapter can reach these views directly.
	 */
	Button			status;
	View			deleteView;
	
	LiveAlarmHolder(LiveAlarmHelperAdapter adapter, int position, View view) {
		this.adapter = adapter;
		alarm = null;
		
		icon = (AsyncImageView) view.findViewById(R.id.live_alarm_icon);
		startTime = (TextView) view.findViewById(R.id.live_alarm_start_time);
		title = (TextView) view.findViewById(R.id.live_alarm_title);
		status = (Button) view.findViewById(R.id.live_alarm_status);
		deleteView = view.findViewById(R.id.live_alarm_delete);
	}
	
	void bind(LiveProgram alarm) {
		this.alarm = alarm;
		adapter.bindTime(startTime, alarm.getStartTime());
		title.setText(alarm.getTitle());
		// The icon view goes to the adapter along with the button and the program.
		adapter.bindButton(status, alarm, icon);
	}
}
