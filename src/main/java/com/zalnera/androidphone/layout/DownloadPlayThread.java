/*
 * Thread that, once started, wraps a DownloadInfo in a download play item bound to the fragment's
 * host activity and hands it to the fragment's videoView to begin playback.
 */
package com.zalnera.androidphone.layout;

import com.zalnera.android.download.provider.DownloadInfo;

class DownloadPlayThread extends Thread {
    final VideoPlayerFragment fragment;
    private final DownloadInfo downloadInfo;

    DownloadPlayThread(VideoPlayerFragment fragment, DownloadInfo info) {
        this.fragment = fragment;
        downloadInfo = info;
    }

    @Override
    public void run() {

        ChannelVideoView$DownloadPlayItem playItem = new ChannelVideoView$DownloadPlayItem(fragment.hostActivity,
                downloadInfo);
        fragment.videoView.startPlayItem(playItem);
    }
}
