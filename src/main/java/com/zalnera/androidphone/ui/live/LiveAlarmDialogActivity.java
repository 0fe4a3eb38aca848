/*
 * Reminder prompt opened with vid, title, start_time and view_from extras. On creation it records
 * the alarm in LiveProgramStore with the current time and state 0, then looks up the program's
 * channel id. It shows a tip holding the start time as HH:mm and the title. The confirm button
 * gets a listener carrying vid, title, viewFrom, channel id and start time. Cancel gets a close
 * listener. startDetail opens LiveDetailActivity with video, view_from and cid extras.
 */
package com.zalnera.androidphone.ui.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalnera.android.data.database.LiveProgramStore;
import com.zalnera.android.data.device.info.DeviceInfoHelper;
import com.zalnera.android.data.model.LiveVideo;
import com.zalnera.android.network.DateUtils;
import com.zalnera.android.util.BaseActivity;
import com.zalnera.android.util.LogUtils;
import com.zalnera.vas.gamecenter.R;

import java.util.Date;

/**
 * 轻量Dialog vid, start_time
 */
public class LiveAlarmDialogActivity extends BaseActivity {

	private TextView contentView; // 提醒内容
	private View confirmButton; // 确认按钮
	private View cancelButton; // 取消按钮

	LiveProgramStore database; // 数据库查询接口

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.error("broadcast:onCreate");
		setContentView(R.layout.live_alarm_activity);
		database = new LiveProgramStore(this);

		// 绑定所需组件
		contentView = (TextView) findViewById(R.id.live_alarm_content);
		confirmButton = findViewById(R.id.live_alarm_confirm);
		cancelButton = findViewById(R.id.live_alarm_cancel);

		// The launching intent must carry these extras.
		Bundle extraData = getIntent().getExtras();
		final String vid = extraData.getString("vid"); // vid
		final String title = extraData.getString("title"); // 标题
		final String startTime = extraData.getString("start_time"); // 开始时间
		final int viewFrom = extraData.getInt("view_from");

		String startTimeStr = DateUtils.stringToString(startTime, "yyyy-MM-dd HH:mm:ss", "HH:mm");
		// 更新数据库状态
		database.updateAlarmState(vid, startTime, new Date().getTime(), 0);
		final String id = database.queryChannelId(vid, startTime);

		String content = getString(R.string.live_alarm_tip, startTimeStr, title);
		contentView.setText(content);
		confirmButton.setOnClickListener(new LiveAlarmConfirmClickListener(this, vid, title, viewFrom, id, startTime)); // 播放
		cancelButton.setOnClickListener(new LiveAlarmCloseClickListener(this)); // 关闭
	}

	final void startDetail(Context activity, LiveVideo video, int viewFrom, String id) {
		Intent intent = new Intent(activity, LiveDetailActivity.class);
		intent.putExtra("video", video);
		intent.putExtra("view_from", viewFrom);
		intent.putExtra("cid", id);
		// Device info is refreshed just before the detail screen starts.
		DeviceInfoHelper.refresh(activity);
		activity.startActivity(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		LogUtils.error("broadcast:onResumse");
	}
}
