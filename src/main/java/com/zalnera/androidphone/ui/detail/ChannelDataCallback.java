/*
 * Forwards a loaded channel detail model to the owning detail activity, which plays an episode
 * from it.
 */
package com.zalnera.androidphone.ui.detail;

import com.zalnera.android.data.model.ChannelDetail;

class ChannelDataCallback implements ModelLoadListener {

    final ChannelDetailActivity activity;

    ChannelDataCallback(ChannelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onModelLoaded(ChannelDetail channelDetail) {
        activity.playEpisode(channelDetail);
    }

}
