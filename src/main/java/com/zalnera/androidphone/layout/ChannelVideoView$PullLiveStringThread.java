/*
 * Loads the live play address off the UI thread. run does nothing unless the owner's play item
 * carries live info. Otherwise it passes PlayUrlLoader the live id, the programme date and times,
 * the time shift, the stream index, the source id and whether the stream type is 0, with the owner
 * passed as the callback.
 */
package com.zalnera.androidphone.layout;

import com.zalnera.android.data.model.LiveVideo;
import com.zalnera.androidphone.ui.videoplayer.PlayUrlLoader;

import java.lang.ref.WeakReference;

public class ChannelVideoView$PullLiveStringThread extends Thread {
    final ChannelVideoView owner;

    private WeakReference<ChannelVideoView> ownerRef;

    public ChannelVideoView$PullLiveStringThread(ChannelVideoView container, ChannelVideoView owner) {
        super();
        this.owner = container;
        this.ownerRef = new WeakReference<ChannelVideoView>(owner);
    }

    @Override
    public void run() {
        if (owner.playItem != null && owner.playItem.liveInfo != null) {
            LiveVideo info = owner.playItem.liveInfo;

            PlayUrlLoader.getInstance().loadLive(
                    owner.getContext(), info.getVid(), info.date,
                    info.startTime, info.endTime, owner.timeShift, owner.currentIndex,
                    owner.playItem.sourceId, info.getStreamType() == 0, owner);
        }
    }
}
