/*
 * Callbacks for play state codes, a local channel's start, and stop.
 */
package com.zalnera.androidphone.layout;

/**
 * 视频播放状态监听
 *
 */
public interface ChannelVideoView$IStateChangeListener {

    void onStateChanged(int state);

    void onLocalChannelStart();

    void onStop();

}
