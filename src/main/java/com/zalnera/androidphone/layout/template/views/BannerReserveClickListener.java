/*
 * Books a banner program on click. It inserts a reservation row into the template's reserve
 * database. Only if the insert returns a row id does it switch the button to its booked look and
 * schedule an alarm under that id. It then rebinds the banner item.
 */
package com.zalnera.androidphone.layout.template.views;

import android.view.View;
import android.widget.TextView;

import com.zalnera.android.data.model.section.SectionInfo;
import com.zalnera.android.data.model.section.SectionItem;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.androidphone.ui.live.LiveAlarmReceiver;
import com.zalnera.vas.gamecenter.R;

import java.util.Date;

class BannerReserveClickListener implements View.OnClickListener {

    final BannerTemplate template;

    private final TextView button;
    private final View container;
    private final SectionInfo channel;
    private final SectionItem program;

    BannerReserveClickListener(BannerTemplate template, SectionInfo channel, SectionItem program, TextView button, View container) {
        this.template = template;
        this.channel = channel;
        this.program = program;
        this.button = button;
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        if (channel != null) {
            // The current time in milliseconds is stored with the row. The start time is stored
            // unchanged because BannerCancelReserveClickListener finds the row by this channel id
            // and start time.
            long pkId = template.reserveDb.insertReserve(channel.channelId, program.title, program.startTime, program.endTime, new Date().getTime(), 1, "", "100");
            if(pkId > -1) {
                button.setText("已预订");
                button.setTextColor(template.context.getResources().getColor(R.color.live_unreserve));
                button.setBackgroundResource(R.drawable.blue_solid_background);
                // The long row id goes through its decimal string to ParseUtil.parseInt to become
                // the int alarm id.
                LiveAlarmReceiver.setAlarm(template.context, channel.channelId, program.title, program.startTime, template.position, ParseUtil.parseInt(pkId+""));
            }

            // Unlike the cancel listener, rebinding is skipped entirely when channel is null.
            template.bindBannerItem(container, program);
        }
    }
}
