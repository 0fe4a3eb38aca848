/*
 * Cancels a banner program's booking on click. It looks up the booking for the channel and start
 * time in the template's reserve database, puts the button back to its unbooked look, cancels the
 * scheduled alarm and deletes the booking. It then rebinds the banner item so the view shows the
 * new state.
 */
package com.zalnera.androidphone.layout.template.views;

import android.view.View;
import android.widget.TextView;

import com.zalnera.android.data.model.section.SectionInfo;
import com.zalnera.android.data.model.section.SectionItem;
import com.zalnera.androidphone.ui.live.LiveAlarmReceiver;
import com.zalnera.vas.gamecenter.R;

class BannerCancelReserveClickListener implements View.OnClickListener {

    final BannerTemplate template;

    private final TextView button;
    private final View container;
    private final SectionInfo channel;
    private final SectionItem program;

    BannerCancelReserveClickListener(BannerTemplate template, SectionInfo channel, SectionItem program, TextView button, View container) {
        this.template = template;
        this.channel = channel;
        this.program = program;
        this.button = button;
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        if (channel != null) {
            // Both lookups use the channel id and program.startTime exactly as
            // BannerReserveClickListener inserts them, so any change to either key must be made in
            // both places.
            int alarmId = template.reserveDb.queryAlarmId(channel.channelId, program.startTime);
            int status = template.reserveDb.queryStatus(channel.channelId, program.startTime);
            // Acts only when a row exists (id above -1) and its status is 1; in every other case
            // the click just rebinds the item.
            if (alarmId > -1 && status == 1) {
                button.setText("预订");
                button.setTextColor(template.context.getResources().getColorStateList(R.color.default_button_textcolor));
                button.setBackgroundResource(R.drawable.default_button_background);
                LiveAlarmReceiver.cancelAlarm(template.context, channel.channelId, program.title, program.startTime, template.position, alarmId);
                // then the booking itself
                template.reserveDb.cancelReserve(template.context, channel.channelId, program.startTime);
            }
        }

        // Runs even when channel is null or nothing was cancelled, so the item is always rebound.
        template.bindBannerItem(container, program);
    }
}
