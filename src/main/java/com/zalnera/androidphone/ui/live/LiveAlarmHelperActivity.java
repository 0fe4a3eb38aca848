/*
 * Screen listing live-program reminders, with edit mode for batch removal. refreshAlarms rebuilds
 * everything. It queries the alarms, deletes expired rows, and then either disables the edit
 * button or builds a new adapter, EditModeBinder and BatchEditHelper over the same alarms list.
 * removeAlarm cancels a reminder through LiveAlarmUtils, deletes its row and drops it from that
 * shared list. When the list becomes empty it calls refreshAlarms again. Playing an item records
 * state 1 and opens LiveDetailActivity. Back press leaves edit mode before leaving the screen.
 */
package com.zalnera.androidphone.ui.live;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.zalnera.android.data.account.AccountManager;
import com.zalnera.android.data.database.LiveProgramStore;
import com.zalnera.android.data.model.LiveProgram;
import com.zalnera.android.data.model.LiveVideo;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.android.util.BaseActivity;
import com.zalnera.androidphone.layout.EditButton;
import com.zalnera.androidphone.ui.BatchEditHelper;
import com.zalnera.androidphone.ui.EditModeBinder;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;
import java.util.Date;

/**
 * 直播提醒界面
 */
public class LiveAlarmHelperActivity extends BaseActivity {

	/**
	 * UI组件
	 */
	private ListView listView; // 直播提醒列表
	private EditButton editButton; // 编辑按钮
	/**
	 * Static source code 32. It is passed to alarm cancellation and to every detail intent opened
	 * here.
	 */
	private static int viewFrom = 32; // 进入来源
	LiveProgramStore database; // 直播提醒数据库接口
	private ArrayList<LiveProgram> alarms; // 提醒列表数据
	LiveAlarmHelperAdapter adapter; // 直播提醒适配器
	BatchEditHelper selectionController;

	/**
	 * Only an id of 0 or more cancels the alarm and reports the cancel status. A negative id skips
	 * both.
	 */
	final void cancelAlarm(LiveProgram p) {
		int id = database.queryAlarmId(p.getVid(), p.getStartTime()); // 数据库ID
		if (id > -1) {
			LiveAlarmReceiver.cancelAlarm(this, p.getVid(), p.getTitle(), p.getStartTime(), LiveAlarmHelperActivity.viewFrom, id);
			AccountManager.reportStatus(this, "live_alarm_cancel");
		}
	}

	private void bindListeners() {
		listView.setOnItemClickListener(new LiveAlarmItemClickListener(this));
	}

	/**
	 * view_from always gets the class-level value, not fromAlarm. fromAlarm goes into show_player
	 * instead.
	 */
	private void openDetail(LiveVideo video, int fromAlarm, String id) {
		Intent intent = new Intent(LiveAlarmHelperActivity.this, LiveDetailActivity.class);
		intent.putExtra("video", video);
		intent.putExtra("view_from", viewFrom);
		intent.putExtra("show_player", fromAlarm);
		intent.putExtra("cid", id);
		startActivity(intent);
	}

	/**
	 * 刷新直播提醒列表 同时更新数据库状态
	 */
	public void refreshAlarms() {
		// The query runs before expired rows are removed, so the shown list can include rows this
		// call just deleted as expired.
		alarms = database.queryAlarms();
		database.removeExpired();

		// The old adapter is emptied but kept attached, so the list's empty view appears. The edit
		// button is disabled but not hidden.
		if (alarms.isEmpty()) {
			if (adapter != null) {
				adapter.clear();
				adapter.notifyDataSetChanged();
			}
			editButton.setEnabled(false);
			editButton.setIconDisabled(true);
		} else { // 加载数据并显示
			editButton.setVisibility(View.VISIBLE);
			editButton.setEnabled(true);
			// A new adapter and edit helper are built on every refresh. Both work on the same
			// alarms list, so removals through either one change what the other sees.
			adapter = new LiveAlarmHelperAdapter(this, alarms);
			listView.setAdapter(adapter);

			adapter.notifyDataSetChanged();

			EditModeBinder modeBinder = new EditModeBinder();

			View deleteBar = findViewById(R.id.del_or_clear_select_layout);
			modeBinder.setActivity(this).setEditButton(editButton).setView(deleteBar).setAdapter(adapter);

			selectionController = new BatchEditHelper(modeBinder);
			selectionController.setItems(alarms);
			selectionController.setRemoveCallback(new LiveAlarmDataCallback(this));

			adapter.setEditController(selectionController);
		}
	}

	/**
	 * public methods
	 */
	public void playLive(LiveVideo video, int fromAlarm, String id) {
		openDetail(video, fromAlarm, id);
		AccountManager.reportStatus(this, "live_alarm_play");
	}

	public void playAlarmItem(LiveProgram p, boolean rewind) {
		if (p != null) {
			LiveVideo video = new LiveVideo();
			// In rewind mode both strings are split at the first space. For a start of "<day>
			// 20:00:00" and an end of "<day> 21:00:00", date gets the text before the space,
			// startTime gets "20:00:00" and endTime gets "21:00:00". If either string has no
			// space, all three stay unset.
			if (rewind) {
				String start = p.getStartTime();
				String end = p.getEndTime();
				if (start != null && end != null) {
					int startIndex = start.indexOf(" ");
					int endIndex = end.indexOf(" ");
					if (startIndex != -1 && endIndex != -1) {
						video.date = start.substring(0, startIndex);
						video.startTime = start.substring(startIndex + 1);
						video.endTime = end.substring(endIndex + 1);
					}
				}
			}
			video.setVid(ParseUtil.parseInt(p.getVid()));
			video.setTitle(p.getTitle());
			// Playing records state 1 with the current time, unlike the 0 the alarm prompt writes.
			database.updateAlarmState(p.getVid(), p.getStartTime(), new Date().getTime(), 1);
			// Passes 0 as fromAlarm, which becomes the show_player extra.
			playLive(video, 0, p.getCid());
		}
	}

	public void removeAlarm(LiveProgram p, boolean isArray) {
		if (p != null) {
			// 取消提醒
			LiveAlarmUtils.cancelAlarm(this, database, p, viewFrom);
			// 从数据库删除该提醒
			database.deleteAlarm(p);
			// When this removes the last item, the whole screen is rebuilt. Otherwise the adapter
			// is notified only when isArray is true, leaving the caller to refresh the list in the
			// other case.
			alarms.remove(p);
			if (alarms.isEmpty()) {
				refreshAlarms();
			} else if (isArray) {
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onBackPressed() {
		// In edit mode, back acts like pressing the edit button, so the first press leaves edit
		// mode.
		if ((selectionController != null) && (selectionController.isEditing())) {
			editButton.performClick();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.live_alarm_helper_activity);
		listView = (ListView) findViewById(R.id.live_alarm_listview);
		listView.setEmptyView(findViewById(R.id.live_alarm_empty_tip));
		database = new LiveProgramStore(this);

		editButton = (EditButton) findViewById(R.id.live_alarm_edit_btn);

		// refreshAlarms needs listView, database and editButton, so it runs after they are
		// assigned.
		refreshAlarms();

		bindListeners();

		findViewById(R.id.title_back_bt).setOnClickListener(new LiveAlarmHelperCloseListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		// The adapter is notified before super.onResume, but only after refreshAlarms has created
		// one.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		super.onResume();
	}
}
