/*
 * Handles the reminder button of one program row in the live detail list. On click it reads the
 * stored alarm id and status for the live id and parade id. Only an existing alarm (id above -1)
 * whose status is 1 is undone, both in the database and through LiveAlarmReceiver; the list is
 * then refreshed and the cancel is reported.
 */
package com.zalnera.androidphone.ui.live.detail;

import android.view.View;
import android.widget.TextView;

import com.zalnera.android.data.account.AccountManager;
import com.zalnera.android.data.model.LiveProgram;
import com.zalnera.androidphone.ui.live.LiveAlarmReceiver;
import com.zalnera.vas.gamecenter.R;

/**
 * Reverts a booked program's reminder button to 预订, removes its booking and cancels its alarm when
 * clicked.
 */
class AlarmClickListener implements View.OnClickListener {
    /**
     * Adapter whose fragment supplies the database, live info, resources and position that onClick
     * uses.
     */
    final LiveDetailCommentAdapter outer;
    private final String paradeId;
    private final TextView alarmButton;
    private final LiveProgram item;

    AlarmClickListener(LiveDetailCommentAdapter outer, String paradeId, TextView alarmButton, LiveProgram item) {
        this.outer = outer;
        this.paradeId = paradeId;
        this.alarmButton = alarmButton;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Both lookups key on the live id, turned into a string, plus the parade id, and the same
        // id is later passed to cancelAlarm. An id of -1 or lower, or any status other than 1,
        // makes the click do nothing.
        int id = outer.fragment.database.getAlarmId(outer.fragment.liveInfo.getId()+"", paradeId);
        int alarm = outer.fragment.database.getAlarmStatus(outer.fragment.liveInfo.getId()+"", paradeId);
        if (id > -1) {
            if (alarm == 1) {
                alarmButton.setText("预订");
                alarmButton.setTextColor(outer.fragment.getResources().getColorStateList(R.color.default_button_textcolor));
                alarmButton.setBackgroundResource(R.drawable.default_button_background);
                outer.fragment.database.cancelReserve(outer.fragment.getActivity(), outer.fragment.liveInfo.getId()+"", paradeId);
                LiveAlarmReceiver.cancelAlarm(outer.fragment.getActivity(), outer.fragment.liveInfo.getId()+"", item.getTitle(), paradeId, outer.fragment.position, id);
                outer.notifyDataSetChanged();
                AccountManager.reportStatus(outer.fragment.getActivity(), "live_alarm_cancel");
            }
        }
    }
}
