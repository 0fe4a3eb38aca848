/*
 * Shows the user's reserved live programs as list rows and keeps the list ordered and pruned. Each
 * row gets an image, a start time and a status button that depends on the start and end times.
 * notifyDataSetChanged drops entries outside LiveAlarmUtils' time window and moves programs that
 * are live now to the top, keeping selection state in BatchEditHelper aligned. Edit mode, read
 * from the BatchEditHelper, makes rows selectable and status buttons inactive. setEditController
 * must be called before any row is drawn.
 */
package com.zalnera.androidphone.ui.live;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.zalnera.android.data.database.LiveProgramStore;
import com.zalnera.android.data.model.LiveProgram;
import com.zalnera.android.data.model.live.LiveStatus;
import com.zalnera.android.network.DateUtils;
import com.zalnera.android.util.Aggregates;
import com.zalnera.android.util.imageloader.AsyncImageView;
import com.zalnera.androidphone.ui.BatchEditHelper;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;
import java.util.Date;

/**
 * List adapter for reserved live programs. Each row has a status button, and in edit mode a delete
 * view. activity and database belong to each adapter instance.
 */
public class LiveAlarmHelperAdapter extends ArrayAdapter<LiveProgram> {
	/**
	 * Backing list shared with ArrayAdapter and the activity; notifyDataSetChanged removes and
	 * reorders its entries in place.
	 */
	ArrayList<LiveProgram> alarms;
	LiveAlarmHelperActivity activity;
	LiveProgramStore database;
	/**
	 * Fixed when the adapter is created, so replay checks measure days from that moment rather
	 * than from the current time.
	 */
	private Date today = new Date();

	private BatchEditHelper editController;

	/**
	 * Each adapter opens its own LiveProgramStore on the given activity.
	 */
	public LiveAlarmHelperAdapter(LiveAlarmHelperActivity livealarmhelperactivity, ArrayList<LiveProgram> arraylist) {
		super(livealarmhelperactivity, com.zalnera.vas.gamecenter.R.layout.live_alarm_list_item, arraylist);
		activity = livealarmhelperactivity;
		alarms = arraylist;
		database = new LiveProgramStore(activity);
	}

	/**
	 * 某个预约可以回看
	 * 规则仅判断3天内的可回看
	 */
	private boolean isReplayable(LiveProgram alarm) {
		boolean result = false;
		String type = alarm.getType();
		if ("101".equals(type)
				|| "102".equals(type)
				|| "2".equals(type)) {
			// Only the date part is passed to getDays, so the time of day does not affect the
			// result.
			String today = DateUtils.dateToString(this.today, "yyyy-MM-dd");
			// Programs of types 101, 102 and 2 count as replayable when getDays from the start
			// time to today is at least -2; every other type returns false.
			result = DateUtils.getDays(alarm.getStartTime(), today) >= -2; 
		}
		return result;
	}

	public void bindButton(Button button, LiveProgram alarm, AsyncImageView image) {
		String time = LiveStatus.getLiveStatus(alarm.getStartTime(), alarm.getEndTime(),
				"yyyy-MM-dd HH:mm:ss");
		// LiveStatus reports the numeric state through a static field that getLiveStatus sets, so
		// it must be read right after that call and before any other getLiveStatus call.
		int status = LiveStatus.status;

		// A non-empty image URL is loaded with rounded corners; otherwise a local default is
		// picked by program type (100 and 104 have their own images).
		if(alarm.getImageUrl().length()>0){
			image.setRoundCornerImageUrl(alarm.getImageUrl(), R.drawable.live_alarm_icon_default);
		}else{
			String type = alarm.getType();
			if("100".equals(type)){
				image.setImageResource(R.drawable.live_sports_default_bg);
			}else if("104".equals(type)){
				image.setImageResource(R.drawable.live_game_default_bg);
			}else{
				image.setImageResource(com.zalnera.vas.gamecenter.R.drawable.live_alarm_icon_default);
			}
		}
		
		
		// The button starts inactive and becomes clickable only in the replay and live branches,
		// and then only outside edit mode.
		button.setClickable(false);
		switch (status) {
		// 已结束
		case 4:
			if (isReplayable(alarm)) {
				button.setText("回看");
				button.setTextColor(activity.getResources().getColorStateList(R.color.live_item_btn_replay_selector));
				button.setBackgroundResource(R.drawable.btn_rectangle_normal);
				// This reads editController without a null check, so binding a row before
				// setEditController throws.
				if(!editController.isEditing()){
					button.setClickable(true);
					button.setOnClickListener(new LiveAlarmCancelClickListener(this, alarm));
				}
			} else {
				button.setText(time);
				button.setTextColor(activity.getResources().getColor(R.color.live_end));
				button.setBackgroundResource(R.drawable.btn_rectangle_disable);
				button.setOnClickListener(null);
			}
			break;
		// 正在直播
		case 8:
			button.setText(time);
			button.setTextColor(activity.getResources().getColorStateList(
					R.color.live_item_btn_text_selector));
			button.setBackgroundResource(R.drawable.btn_rectangle_highlight);
			if(!editController.isEditing()){
				button.setClickable(true);
				button.setOnClickListener(new LiveAlarmSetClickListener(this, alarm));
			}
			break;
		// 未开始
		case 0:
			// Not-started rows show fixed text; this branch leaves any earlier click listener and
			// the clickable state as they are.
			button.setText("未开始");
			button.setTextColor(activity.getResources().getColor(R.color.live_helper_reserve));
			button.setBackgroundResource(R.drawable.btn_rectangle_disable);
			break;
		}
	}
	
	public void bindTime(TextView text, String time){
		text.setText(DateUtils.stringToString(time, "yyyy-MM-dd HH:mm:ss", "yyyy年M月d日 HH:mm"));
	}
	
	public void setEditController(BatchEditHelper editHelper){
		editController = editHelper;
	}
	
	/**
	 * Shows or hides the edit button, if one exists, so it is only offered while there are alarms.
	 */
	void setEmptyVisible(boolean visible){
		if(editController != null){
			View view = editController.getEditButton();
			if(view != null){
				if(visible)
					view.setVisibility(View.VISIBLE);
				else
					view.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public int getCount() {
		int count = 0;
		// ListView calls getCount whenever it lays out, so the edit button's visibility follows
		// the list size on every call.
		if (!Aggregates.isNullOrEmpty(alarms)) {
			setEmptyVisible(true);
			count = alarms.size();
		}else{
			setEmptyVisible(false);
		}
		return count;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// The holder is created once per inflated view and then reused through the view's tag.
		LiveAlarmHolder holder;
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(
					R.layout.live_alarm_list_item, parent, false);
			holder = new LiveAlarmHolder(this, position, convertView);
			convertView.setTag(holder);
		} else {
			holder = (LiveAlarmHolder) convertView.getTag();
		}

		LiveProgram alarm = alarms.get(position);
		holder.bind(alarm);
		
		// In edit mode the delete view replaces the status button, which is made INVISIBLE rather
		// than GONE so the row keeps its layout.
		if(editController.isEditing()){
			editController.setItemBackground(holder.deleteView, position);
			holder.deleteView.setVisibility(View.VISIBLE);
			holder.status.setVisibility(View.INVISIBLE);
		}else{
			holder.deleteView.setVisibility(View.GONE);
			holder.status.setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}

	/**
	 * Rows can be selected only in edit mode; outside it only the status buttons respond.
	 */
	@Override
	public boolean isEnabled(int position) {
		if(editController.isEditing()){
			return true;
		}else{
			return false;
		}
	}

	@Override
	public void notifyDataSetChanged() {
		if (alarms != null && !alarms.isEmpty()) {
			activity.findViewById(R.id.live_alarm_empty_icon).setVisibility(
					View.GONE);
			
			for (int i = 0; i < alarms.size(); i++) {
				LiveProgram alarm = alarms.get(i);
				// remove
				if (!LiveAlarmUtils.isWithinWindow(alarm, new Date())) {
					// Passing false to removeAlarm and removing the selection at the same index
					// keep the selection state matched to the list.
					activity.removeAlarm(alarm, false);
					if (editController != null) {
						editController.removeSelectionAt(i);
					}
					// Steps back because the next entry is expected to have moved into index i.
					// Example: for [A expired, B], A is removed, B moves to index 0, and i becomes
					// 0 again.
					i--;
				}
			}

			// sort
			int insertAt = 0;
			// A stable partition: entries with status 8 move to the front in their original order.
			// Example: [X, L1, Y, L2] becomes [L1, X, Y, L2], then [L1, L2, X, Y].
			for (int i = 0; i < alarms.size(); i++) {
				LiveProgram alarm = alarms.get(i);

				LiveStatus.getLiveStatus(alarm.getStartTime(), alarm.getEndTime(),
						"yyyy-MM-dd HH:mm:ss");
				if (LiveStatus.status == 8) {
					// An entry that is already at insertAt stays put and only advances the insert
					// point.
					if (i != insertAt) {
						alarms.remove(i);
						alarms.add(insertAt, alarm);
						if (editController != null) {
							editController.moveSelection(i, insertAt);
						}
					}
					insertAt++;
				}
				
			}
		} else {
			// With a null or empty list nothing is pruned or sorted; only the empty-state icon is
			// shown.
			activity.findViewById(R.id.live_alarm_empty_icon).setVisibility(
					View.VISIBLE);
		}


		// ArrayAdapter's notification runs last, so the views are redrawn from the pruned and
		// sorted list.
		super.notifyDataSetChanged();
	}

}
