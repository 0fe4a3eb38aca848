/*
 * Cancels a recommended live program's booking on click. When a matching booking exists, it
 * restores the button's unbooked look, cancels the alarm, deletes the row, rebinds the reserve
 * button and reports a cancel status. Otherwise the click does nothing.
 */
package com.zalnera.androidphone.layout.template.views;

import android.view.View;
import android.widget.TextView;

import com.zalnera.android.data.account.AccountManager;
import com.zalnera.android.data.model.LiveProgram;
import com.zalnera.androidphone.ui.live.LiveAlarmReceiver;
import com.zalnera.vas.gamecenter.R;

class LiveRecomCancelClickListener implements View.OnClickListener {

    final LiveRecomTemplate template;

    private final TextView button;
    private final View itemView;
    private final LiveProgram item;

    LiveRecomCancelClickListener(LiveRecomTemplate template, LiveProgram item, TextView button, View itemView) {
        this.template = template;
        this.item = item;
        this.button = button;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        // ":00" is appended to the start time before every lookup, so "20:30" would be queried as
        // "20:30:00". This matches what LiveRecomReserveClickListener stores; a different suffix
        // would miss the row.
        int alarmId = template.database.queryAlarmId(item.getChannelId(), item.getStartTime() + ":00");
        int status = template.database.queryStatus(item.getChannelId(), item.getStartTime() + ":00");
        // Requires an existing row (id above -1) whose status is 1.
        if (alarmId > -1 && status == 1) {
            button.setText("预订");
            button.setTextColor(template.context.getResources().getColorStateList(R.color.default_button_textcolor));
            button.setBackgroundResource(R.drawable.default_button_background);
            LiveAlarmReceiver.cancelAlarm(template.context, item.getChannelId(), item.getTitle(), item.getStartTime() + ":00", template.position, alarmId);
            template.database.cancelReserve(template.context, item.getChannelId(), item.getStartTime() + ":00");
            template.bindReserveButton(itemView, item);
            AccountManager.reportStatus(template.context, "live_alarm_cancel");
        }
    }
}
