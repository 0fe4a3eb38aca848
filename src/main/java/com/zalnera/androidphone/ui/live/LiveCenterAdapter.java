/*
 * Builds rows for a schedule of live programs and decides each row's action button. Each row shows
 * start time, a type prefix split from the title, and a status button. bindStatus combines
 * LiveStatus' time-based state, the stored reservation and the stream's quality: it offers
 * ordering, reserving or a plain label, and may even create a reservation and an alarm during
 * binding. startBuy opens the purchase screen for a stream, or asks the user to log in first.
 * isEnabled makes only live rows without a paid stream selectable.
 */
package com.zalnera.androidphone.ui.live;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zalnera.android.data.account.AccountManager;
import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.database.LiveProgramStore;
import com.zalnera.android.data.model.LiveVideo;
import com.zalnera.android.data.model.section.SectionItem;
import com.zalnera.android.data.model.section.SectionInfo;
import com.zalnera.android.data.model.live.LiveStatus;
import com.zalnera.android.data.model.player.StreamInfo;
import com.zalnera.android.network.DateUtils;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.auth.PPTVAuth;
import com.zalnera.androidphone.ui.buy.SingleMovieBuyActivity;
import com.zalnera.androidphone.ui.detail.orientation.DetailUtils;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;
import java.util.Date;

public class LiveCenterAdapter extends ArrayAdapter<SectionItem> {

	LiveActivity activity;
	private ArrayList<SectionItem> items;
	/**
	 * Static, so every instance shares one store, and the most recently constructed adapter
	 * replaces it.
	 */
	static LiveProgramStore database;
	public static final String TAG = LiveCenterAdapter.class.getSimpleName();

	// 区分是哪一个页面的
	static int viewFrom = 32;

	public LiveCenterAdapter(LiveActivity liveactivity,
			ArrayList<SectionItem> arraylist) {
		super(liveactivity, R.layout.live_sport_list_item, arraylist);
		activity = liveactivity;
		items = arraylist;
		database = new LiveProgramStore(activity);
	}

	/**
	 * The time state comes from the static LiveStatus.status, read right after getLiveStatus.
	 */
	private void bindStatus(TextView status, int position) {
		SectionItem item = items.get(position);
		String statusText = LiveStatus.getLiveStatus(item.startTime, item.endTime,
				"yyyy-MM-dd HH:mm:ss");
		int status_int = LiveStatus.status;

		Boolean isReserve = false;

		SectionInfo sectionInfo = item.getSectionInfo();
		// Without section info no reservation lookup is made, so the row is treated as not
		// reserved.
		if (sectionInfo != null) {
			isReserve = database.isReserved(sectionInfo.vid, item.startTime);
		}
		// 设置预约状态
		if (status_int == 0
				&& isReserve.booleanValue()) {
			// A not-started program that is already stored as reserved is drawn through the
			// reserved branch (1) with its own label.
			status_int = 1;
			statusText = "已预订";
		}

		switch (status_int) {
		// 未开始
		case 0:
			// Quality 1 acts as the branch for an already paid stream; any other quality shows an
			// order button, and a null stream falls through to the reserve button.
			if (item.streamInfo != null && item.streamInfo.getQuality() != 1) {
				status.setVisibility(View.VISIBLE);
				status.setText("订购");

				status.setTextColor(activity.getResources().getColorStateList(
						R.color.default_button_textcolor));
				status.setBackgroundResource(R.drawable.default_button_background);
				status.setOnClickListener(new LiveCenterItemClickListener2(
						this, item));
			} else if (item.streamInfo != null && item.streamInfo.getQuality() == 1) {
				if (sectionInfo != null) {
					// With quality 1 the reservation is written during binding, with type 1 and
					// the activity's category id, and not in a click handler.
					long insertId = database.insertReserve(sectionInfo.vid, item.title, item.startTime, item.endTime, new Date().getTime(), 1, "", activity.categoryId);
					if (insertId > -1) {
						status.setText("已订购");
						status.setTextColor(activity.getResources().getColor(R.color.live_unreserve));
						status.setBackgroundResource(R.drawable.blue_solid_background);

						// The new row id, converted from long to int through a string, is reused
						// as the alarm's request code, so cancelling needs the same id.
						LiveAlarmReceiver.setAlarm(activity, sectionInfo.vid, item.title, item.startTime, viewFrom, ParseUtil.parseInt(insertId+""));

						// Redraws the list; if isReserved then finds the new row, this row is next
						// bound through the reserved branch.
						notifyDataSetChanged();
						AccountManager.reportStatus(activity, "live_alarm_click");
					}
				}

			} else {
				status.setVisibility(View.VISIBLE);
				status.setText(statusText);

				status.setTextColor(activity.getResources().getColorStateList(
						R.color.default_button_textcolor));
				status.setBackgroundResource(R.drawable.default_button_background);
				status.setOnClickListener(new LiveReserveClickListener(this,
						sectionInfo, item, status));
			}
			break;
		// 已预订
		case 1:
			// Reserved rows: a quality 1 stream shows a fixed label with no action, another stream
			// gets an order action, and no stream keeps the reserved label with a
			// ReserveClickListener.
			if (item.streamInfo != null) {
				if (item.streamInfo.getQuality() == 1) {
					status.setVisibility(View.VISIBLE);
					status.setText("已订购");
					status.setTextColor(activity.getResources().getColor(
							R.color.live_unreserve));
					status.setBackgroundResource(R.drawable.blue_solid_background);

					status.setOnClickListener(null);

				} else {
					status.setVisibility(View.VISIBLE);
					status.setText("订购");
					status.setTextColor(activity.getResources()
							.getColorStateList(
									R.color.default_button_textcolor));
					status.setBackgroundResource(R.drawable.default_button_background);
					status.setOnClickListener(new LiveCenterActionClickListener(
							this, item));
				}
			} else {
				status.setVisibility(View.VISIBLE);
				status.setText(statusText);
				status.setTextColor(activity.getResources().getColor(
						R.color.live_unreserve));
				status.setBackgroundResource(R.drawable.blue_solid_background);
				status.setOnClickListener(new ReserveClickListener(this,
						sectionInfo, item, status));
			}
			break;
		// 已结束
		case 4:
			status.setVisibility(View.VISIBLE);
			status.setText(statusText);
			status.setTextColor(activity.getResources().getColor(
					R.color.live_end));
			status.setBackgroundColor(activity.getResources().getColor(
					R.color.transparent));
			status.setOnClickListener(null);
			break;
		// Status 5 is drawn exactly like the ended state 4: plain text, transparent background and
		// no click action.
		case 5:
			status.setVisibility(View.VISIBLE);
			status.setText(statusText);
			status.setTextColor(activity.getResources().getColor(
					R.color.live_end));
			status.setBackgroundColor(activity.getResources().getColor(
					R.color.transparent));
			status.setOnClickListener(null);
			break;
		// 正在直播
		case 8:
			// Live rows with a stream whose quality is not 1 offer ordering; otherwise they show
			// the playing style and no click of their own.
			if (item.streamInfo != null && item.streamInfo.getQuality() != 1) {
				status.setVisibility(View.VISIBLE);
				status.setText("订购");
				status.setTextColor(activity.getResources().getColorStateList(
						R.color.default_button_textcolor));
				status.setBackgroundResource(R.drawable.default_button_background);
				status.setOnClickListener(new LiveCenterItemClickListener(this,
						item));
			} else {
				// Live rows without a paid stream are selected through the list row instead, as
				// isEnabled returns true for them.
				status.setVisibility(View.VISIBLE);
				status.setText(statusText);
				status.setTextColor(activity.getResources().getColor(
						R.color.live_play));
				status.setBackgroundResource(R.drawable.live_detail_playing);
				status.setClickable(false);

			}
			break;
		}
	}

	/**
	 * Returns true only when the purchase screen was started. item.streamInfo must be non-null for
	 * a logged-in user.
	 */
	final boolean startBuy(SectionItem item) {
		boolean result = false;

		if (AccountPreferences.getLogin(getContext())) {
			StreamInfo stream = item.streamInfo;
			// While seekTime is before finishTime a toast is shown instead of opening the purchase
			// screen.
			if (stream.getSeekTime() < stream.getFinishTime()) {
				String str = getContext().getResources().getString(
						R.string.dip_over_buy_time);
				DetailUtils.showPopupToast(str, getContext());
			} else {
				LiveVideo video = new LiveVideo();
				SectionInfo info = item.getSectionInfo();
				if (info != null) {
					video.setVid(ParseUtil.parseInt(info.vid));
					video.setTitle(item.title);
					// The video stays free unless vipLevel is positive; with no section info it
					// keeps LiveVideo's defaults.
					if (item.vipLevel > 0) {
						video.setFree(false);
					}
				}

				Intent intent = new Intent(getContext(),
						SingleMovieBuyActivity.class);
				Bundle bundle = new Bundle();
				bundle.putBoolean("extra_is_live_movie", true);
				bundle.putSerializable("extra_model", stream);
				bundle.putSerializable("extra_movie", video);
				intent.putExtras(bundle);
				getContext().startActivity(intent);
				result = true;
			}
		} else {
			// Logged-out users start the login flow with request code 10010, and the method
			// returns false.
			PPTVAuth.login(getContext(), 10010);
		}
		return result;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(
					R.layout.live_sport_list_item, parent, false);
		}
		// Views are looked up on every bind; no holder is kept.
		TextView time = (TextView) convertView.findViewById(R.id.start_time);
		time.setText(DateUtils.stringToString(items.get(position).startTime,
				"yyyy-MM-dd HH:mm:ss", "HH:mm"));

		TextView title = (TextView) convertView
				.findViewById(R.id.program_title);
		TextView live_type = (TextView) convertView
				.findViewById(R.id.program_type);
		String programTitle = items.get(position).title;
		try {
			// The text before the first space goes to the type view and the rest, trimmed, to the
			// title. Example: "Football Final match" shows "Football" and "Final match"; with no
			// space the type view keeps its old text.
			int offset = programTitle.indexOf(" ");
			if (offset > -1) {
				live_type.setText(programTitle.substring(0, offset));
				title.setText(programTitle.substring(offset).trim());
			} else {
				title.setText(programTitle);
			}
		} catch (Exception e) {
			// A null title throws at indexOf; the error is only logged and the row still gets its
			// status.
			LogUtils.error(e.toString());
		}

		TextView tv_status = (TextView) convertView
				.findViewById(R.id.program_status);
		bindStatus(tv_status, position);
		return convertView;
	}

	/**
	 * Selectable only while now is between start and end and the stream is null or has quality 1;
	 * missing dates give false.
	 */
	@Override
	public boolean isEnabled(int position) {
		Date start = items.get(position).getStartDate();
		Date end = items.get(position).getEndDate();
		Date today = new Date();
		boolean result = false;
		if (start != null && end != null) {
			if (start.compareTo(today) > 0) {// 未开始的，false
				result = false;
			} else if (end.compareTo(today) < 0) {
				// 已结束的，false
				result = false;
			} else {
				// 正在直播的
				SectionItem item = items.get(position);
				if (item.streamInfo == null){
					result = true;
				}else if (item.streamInfo.getQuality() == 1){
					result = true;
				}else{
					result = false;
				}
				
			}
		}
		return result;
	}

}
