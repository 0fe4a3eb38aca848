/*
 * Reserves a live program from the center list. It stores an alarm row through the adapter's
 * shared static database and restyles the tapped status view as reserved. It then schedules the
 * reminder with the new row id, redraws the list and reports the click.
 */
package com.zalnera.androidphone.ui.live;

import android.view.View;
import android.widget.TextView;

import com.zalnera.android.data.account.AccountManager;
import com.zalnera.android.data.model.section.SectionInfo;
import com.zalnera.android.data.model.section.SectionItem;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.vas.gamecenter.R;

import java.util.Date;

class LiveReserveClickListener implements View.OnClickListener {
    final LiveCenterAdapter adapter;

    private final SectionItem item;

    private final SectionInfo program;

    private final TextView statusView;

    LiveReserveClickListener(LiveCenterAdapter adapter, SectionInfo program, SectionItem item, TextView statusView) {
        this.adapter = adapter;
        this.program = program;
        this.item = item;
        this.statusView = statusView;
    }

    @Override
    public void onClick(View view) {
        // With no program there is no vid to store, so the click does nothing.
        if (program != null) {
            // 写到数据库里
            long id = LiveCenterAdapter.database.addAlarm(program.vid, item.title, item.startTime, item.endTime, new Date().getTime(), 1, "", LiveCenterAdapter.viewFrom);
            // A negative id means the insert failed, so the view keeps its old look and no
            // reminder is set.
            if (id > -1) {
                statusView.setText("已预订");
                statusView.setTextColor(adapter.activity.getResources().getColor(R.color.live_unreserve));
                statusView.setBackgroundResource(R.drawable.blue_solid_background);
              // 设置提醒
                LiveAlarmReceiver.setAlarm(adapter.activity, program.vid, item.title, item.startTime, LiveCenterAdapter.viewFrom, ParseUtil.parseInt(id + ""));
                // The list is redrawn after statusView has been restyled directly.
                adapter.notifyDataSetChanged();
                AccountManager.reportStatus(adapter.activity, "live_alarm_click");
            }
        }
    }
}
