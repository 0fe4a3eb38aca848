/*
 * Handles the play button of the push dialog by sending the legacy notification and opening the
 * video player for the pushed channel. It reads pushInfo from the owning NotificationActivity at
 * click time. Type 3 builds an on-demand ChannelInfo extra and type 4 builds a LiveVideo extra.
 * Any other type, or a channelId of 0, starts no screen.
 */
package com.zalnera.androidphone.push;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.zalnera.android.data.model.ChannelInfo;
import com.zalnera.android.data.model.LiveVideo;
import com.zalnera.android.data.model.Video;
import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.push.getui.NotificationHelper;
import com.zalnera.androidphone.ui.VideoPlayerFragmentActivity;

/**
 * NotificationActivity
 */
class NotificationClickListener implements DialogInterface.OnClickListener {
    final NotificationActivity activity;

    NotificationClickListener(NotificationActivity owner) {
        activity = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Sent before any check, so the notification goes out even when no player is opened.
        NotificationHelper.getInstance(activity.getApplicationContext()).sendLegacy(activity.pushInfo);
        // Only a non-zero channelId leads to a player, and the cast to int keeps only the low 32
        // bits of the long id.
        if (activity.pushInfo.channelId != 0) {
            if (activity.pushInfo.type == 3) {
                ChannelInfo tc = new ChannelInfo();
                tc.setVid((int) activity.pushInfo.channelId);
                LogUtils.error("NotificationActivity1:+ pushInfo.channelid::" + activity.pushInfo.channelId);
                Intent intent = new Intent();
                // Both branches tag the launch with view_from 10 and the push id, so the player
                // can tell it was opened from a push.
                intent.putExtra("view_from", 10);
                intent.putExtra("push_id", activity.pushInfo.pushId);
                intent.putExtra("videoPlayer_ChannelInfo", tc);
                // The vid is optional. "12345" adds a Video extra with vid 12345, while a
                // non-numeric value is logged and the player opens with the channel alone.
                if (!TextUtils.isEmpty(activity.pushInfo.vid)) {
                    try {
                        long vid = Long.parseLong(activity.pushInfo.vid);
                        Video video = new Video();
                        video.setVid(vid);
                        intent.putExtra("videoPlayer_Video", video);
                    } catch (Exception e) {
                        LogUtils.error(e.toString(),e);
                    }
                }

                intent.setClass( activity, VideoPlayerFragmentActivity.class);
                activity.startActivity(intent);
            } else if (activity.pushInfo.type == 4) {
                LiveVideo tc = new LiveVideo();
                tc.setChannelId((int) activity.pushInfo.channelId);
                LogUtils.error("NotificationActivity2:+ pushInfo.channelid::" + activity.pushInfo.channelId);
                Intent intent = new Intent();
                intent.putExtra("videoPlayer_LiveVideo", tc);
                intent.putExtra("push_id", activity.pushInfo.pushId);
                intent.putExtra("view_from", 10);
                intent.setClass( activity, VideoPlayerFragmentActivity.class);
                activity.startActivity(intent);
            }
        }
    }
}
