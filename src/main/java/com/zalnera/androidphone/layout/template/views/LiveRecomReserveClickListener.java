/*
 * Books a recommended live program on click. It inserts a reservation row, and when that yields a
 * row id it switches the button to its booked look, schedules an alarm under that id, rebinds the
 * reserve button and reports a click status. If the insert fails, the view is left untouched.
 */
package com.zalnera.androidphone.layout.template.views;

import android.view.View;
import android.widget.TextView;

import com.zalnera.android.data.account.AccountManager;
import com.zalnera.android.data.model.LiveProgram;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.androidphone.ui.live.LiveAlarmReceiver;
import com.zalnera.vas.gamecenter.R;

import java.util.Date;

class LiveRecomReserveClickListener implements View.OnClickListener {

    final LiveRecomTemplate template;

    private final TextView button;
    private final View itemView;
    private final LiveProgram item;

    LiveRecomReserveClickListener(LiveRecomTemplate template, LiveProgram item, TextView button, View itemView) {
        this.template = template;
        this.item = item;
        this.button = button;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        // ":00" is appended to the start and end times so they match the keys
        // LiveRecomCancelClickListener queries. The program's extra and type id are stored along
        // with the current time in milliseconds.
        long alarmId = template.database.insertReserve(item.getChannelId(),
                item.getTitle(),
                item.getStartTime() + ":00",
                item.getEndTime() + ":00",
                new Date().getTime(),
                1,
                item.getExtra(),
                item.getTypeId());
        if (alarmId > -1L) {
            button.setText("已预订");
            button.setTextColor(template.context.getResources().getColor(R.color.live_unreserve));
            button.setBackgroundResource(R.drawable.blue_solid_background);
            // The long row id goes through its decimal string to ParseUtil.parseInt to become the
            // int alarm id.
            LiveAlarmReceiver.setAlarm(template.context, item.getChannelId(), item.getTitle(), item.getStartTime() + ":00", template.position, ParseUtil.parseInt(alarmId + ""));
            template.bindReserveButton(itemView, item);
            AccountManager.reportStatus(template.context, "live_alarm_click");
        }
    }
}
