/*
 * Loads the VOD play address off the UI thread: run hands PlayUrlLoader the owner's context, play
 * item and current stream index, with the owner passed as the callback.
 */
package com.zalnera.androidphone.layout;

import com.zalnera.androidphone.ui.videoplayer.PlayUrlLoader;

import java.lang.ref.WeakReference;

public class ChannelVideoView$PlayVideoThread extends Thread {
    final ChannelVideoView owner;

    private WeakReference<ChannelVideoView> ownerRef;

    public ChannelVideoView$PlayVideoThread(ChannelVideoView container, ChannelVideoView owner) {
        super();
        this.owner = container;
        this.ownerRef = new WeakReference<ChannelVideoView>(owner);
    }

    @Override
    public void run() {
        PlayUrlLoader.getInstance().loadVod(
                owner.getContext(), owner.playItem,
                owner.currentIndex, owner);
    }
}
