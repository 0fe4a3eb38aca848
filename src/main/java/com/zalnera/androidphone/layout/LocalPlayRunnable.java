/*
 * When run, builds a local play item from localId and the fragment's host activity and starts it
 * on the fragment's videoView.
 */
package com.zalnera.androidphone.layout;

class LocalPlayRunnable implements Runnable {
    final VideoPlayerFragment fragment;
    private final long localId;

    LocalPlayRunnable(VideoPlayerFragment fragment, long localId) {
        this.fragment = fragment;
        this.localId = localId;
    }

    @Override
    public void run() {

        ChannelVideoView$LocalPlayItem playItem = new ChannelVideoView$LocalPlayItem(fragment.hostActivity, localId);
        fragment.videoView.startPlayItem(playItem);
    }
}
