/*
 * Reserves one program from the detail schedule. It inserts an alarm row with the channel vid,
 * title, full start and end strings, icon URL and channel id. On success it marks the status view
 * reserved, schedules the reminder with the row id, reports the click and redraws. An event is
 * tracked on every click.
 */
package com.zalnera.androidphone.ui.live.detail;

import android.view.View;
import android.widget.TextView;

import com.zalnera.android.data.account.AccountManager;
import com.zalnera.android.data.model.LiveProgram;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.androidphone.ui.detail.orientation.DetailEventTracker;
import com.zalnera.androidphone.ui.live.LiveAlarmReceiver;
import com.zalnera.vas.gamecenter.R;

import java.util.Date;

class LiveDetailReserveClickListener implements View.OnClickListener {
    final LiveDetailCommentAdapter adapter;
    private final LiveProgram program;

    private final String startTime;
    private final String endTime;
    private final TextView statusView;

    LiveDetailReserveClickListener(LiveDetailCommentAdapter adapter, LiveProgram program, String startTime, String endTime, TextView statusView) {
        this.adapter = adapter;
        this.program = program;
        this.startTime = startTime;
        this.endTime = endTime;
        this.statusView = statusView;
    }

    @Override
    public void onClick(View view) {
        // 写到数据库里
        long id = adapter.fragment.database.addAlarm(adapter.fragment.liveInfo.getVid() + "", program.getTitle(), startTime, endTime, new Date()
                .getTime(), 1, adapter.fragment.liveInfo.getIconUrl(), adapter.fragment.channelId);
        // addAlarm returns the new row id; a negative value means the insert failed, and the view
        // is left as it was.
        if (id > -1) {
            statusView.setText("已预订");
            statusView.setTextColor(adapter.fragment.getResources().getColor(R.color.detail_white));
            statusView.setBackgroundResource(R.drawable.blue_solid_background);
          //设置提醒
            LiveAlarmReceiver.setAlarm(adapter.fragment.getActivity(), adapter.fragment.liveInfo.getVid() + "", program.getTitle(), startTime, adapter.fragment.position,ParseUtil.parseInt(id + ""));
            // The reminder set just above receives the fragment's position as its fifth argument,
            // and the row id converted to an int through its decimal string.
            AccountManager.reportStatus(adapter.fragment.getActivity(), "live_alarm_click");
            // The redraw lets bindStatus find the stored alarm and show code 1 with its alarm
            // listener.
            adapter.notifyDataSetChanged();
        }
        // This is tracked whether or not the insert succeeded.
        DetailEventTracker.trackPlayerEvent(adapter.fragment.getActivity(), "bip—ad—zb—yud");
    }
}
