package com.zalnera.androidphone.ui.detail;

import android.view.View;

import com.zalnera.android.data.model.Video;
import com.zalnera.androidphone.ui.detail.orientation.DetailUtils;

class VideoClickCallback implements VideoActionListener {

    final ChannelDetailActivity activity;

    VideoClickCallback(ChannelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoPlay(Video video) {
        activity.checkNetworkAndPlay(video, null, true);
    }

    @Override
    public void onVideoClick(View view, Video video) {
        // A video whose start has not come yet shows the time left to its start instead of playing. A null video
        // goes straight to checkNetworkAndPlay.
        if (video != null && !video.isVideoBegin()) {
            DetailUtils.showLeftTime(activity, video.olt);
        } else {
            activity.checkNetworkAndPlay(video, view, false);
        }
    }

    @Override
    public void onVideoSelected(Video video) {
    }

}
