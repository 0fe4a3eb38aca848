/*
 * Click handler for a reserve button in the live center list: when the schedule item is reserved,
 * it resets the button, removes the reservation and its alarm, refreshes the adapter and reports
 * the cancel status. The reservation is looked up in LiveCenterAdapter's shared static database by
 * channel id and programme start time.
 */
package com.zalnera.androidphone.ui.live;

import android.view.View;
import android.widget.TextView;

import com.zalnera.android.data.account.AccountManager;
import com.zalnera.android.data.model.section.SectionInfo;
import com.zalnera.android.data.model.section.SectionItem;
import com.zalnera.vas.gamecenter.R;

class ReserveClickListener implements View.OnClickListener {
    final LiveCenterAdapter adapter;
    private final SectionInfo item;
    private final SectionItem schedule;
    private final TextView reserveButton;

    ReserveClickListener(LiveCenterAdapter owner, SectionInfo item, SectionItem scheduleItem, TextView btn) {
        adapter = owner;
        this.item = item;
        schedule = scheduleItem;
        reserveButton = btn;
    }

    @Override
    public void onClick(View v) {
        if (item == null)
            return;

        // Both lookups use the same channel id and start time key; the id is later passed to
        // LiveAlarmReceiver.cancelAlarm.
        int id = LiveCenterAdapter.database.getAlarmId(item.channelId, schedule.startTime);
        int status = LiveCenterAdapter.database.getAlarmStatus(item.channelId, schedule.startTime);
        // Acts only on an existing reservation (id above -1) with status 1; any other click does
        // nothing.
        if (id > -1 && status == 1) {

            // remove reserve
            reserveButton.setText("\u9884\u8ba2");
            reserveButton.setTextColor(adapter.activity.getResources().getColorStateList(R.color.default_button_textcolor));
            reserveButton.setBackgroundResource(R.drawable.default_button_background);

            // The database entry is cancelled before the alarm, then notifyDataSetChanged lets the
            // list rebind from the new state.
            LiveCenterAdapter.database.cancelReserve(adapter.activity, item.channelId, schedule.startTime);
            LiveAlarmReceiver.cancelAlarm(adapter.activity, item.channelId, schedule.title, schedule.startTime, LiveCenterAdapter.viewFrom, id);
            adapter.notifyDataSetChanged();

            String reserveStatus = "live_alarm_cancel";
            AccountManager.reportStatus(adapter.activity, reserveStatus);
        }
    }
}
