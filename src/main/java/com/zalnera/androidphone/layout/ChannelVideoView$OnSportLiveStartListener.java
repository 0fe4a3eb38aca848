package com.zalnera.androidphone.layout;

import com.zalnera.android.data.model.BoxPlayResult;

public interface ChannelVideoView$OnSportLiveStartListener {
    /**
     * Returned by ChannelVideoView.getSportLiveStartListener. It receives the loaded play result.
     */
    void onSportLiveStart(BoxPlayResult playInfo);
}
