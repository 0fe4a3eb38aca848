/*
 * Builds the video list for a channel detail. DetailUtils fills it from the channel's videos and
 * the activity's virtual site, and the list is posted to the activity handler as message 1004.
 */
package com.zalnera.androidphone.ui.detail;

import com.zalnera.android.data.model.ChannelDetail;
import com.zalnera.android.data.model.Video;
import com.zalnera.androidphone.ui.detail.orientation.DetailUtils;

import java.util.ArrayList;

class LoadVideoListTask implements Runnable {

    final ChannelDetailActivity activity;
    private final ChannelDetail channel;

    LoadVideoListTask(ChannelDetailActivity activity, ChannelDetail channel) {
        this.activity = activity;
        this.channel = channel;
    }

    @Override
    public void run() {
        try {
            // The activity's current video list sets only the initial capacity.
            ArrayList<Video> videoList = new ArrayList<>(activity.channelDetail.getVideoList().size());
            DetailUtils.fillVirtualVideos(videoList, activity.getApplicationContext(), channel.videos,
                    activity.channelDetail.virtualSite);
            activity.handler.sendMessage(activity.handler.obtainMessage(1004, videoList));
        } catch (Exception e) {
            activity.handler.sendEmptyMessage(1011);
        }
    }

}
