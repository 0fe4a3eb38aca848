/*
 * Receives player events and turns them into work on the fragment. onStarted does end-of-play
 * handling: it reports a completion to the fragment's callback, pauses and shows the dip view for
 * preview content, queues RecommendFetchTask on the ThreadPool and records the seek position in
 * seconds. Errors arrive through onSizeChanged, which reads the view's error text at once and
 * posts a PlayErrorTask to the fragment's handler.
 */
package com.zalnera.androidphone.layout;

import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.ThreadPool;
import com.zalnera.androidphone.ui.videoplayer.logic.PlaybackTracker;

class PlayerEventHandler implements com.zalnera.androidphone.ui.videoplayer.PlayerCallback2 {
    final VideoPlayerFragment fragment;

    PlayerEventHandler(VideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStarted() {
        if (fragment.cloudMode) {
            PlaybackTracker.getInstance().onPlayCompleted(fragment);
        }
        fragment.pendingSeek = true;
        if (fragment.callback != null) {
            LogUtils.debug("mCallback onCompletion!!!");
            fragment.callback.onCompletion();
        }
        // A trial that ran to its end (its source ends at the free time) shows its purchase layer, as
        // the trial tip's button does.
        if (fragment.videoView.isPreviewMode()) {
            fragment.controlCall.pause();
            fragment.showDipView();
        }
        ThreadPool.add(new RecommendFetchTask(this));
        // seekPosition is in milliseconds, so e.g. 61500 stores 61.
        fragment.startPosition = fragment.seekPosition / 1000;
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onSizeChanged(int errorType, int position, int errorCode) {
        String errorDetail = fragment.videoView.getErrorInfo();
        fragment.handler.post(new PlayErrorTask(this, errorType, errorDetail));
    }

    @Override
    public void onBuffering(boolean state) {
    }

    @Override
    public void onStopped() {
        if (fragment.currentDialog != null) {
            fragment.currentDialog.dismiss();
        }
        // Dismisses any open dialog before handing the view's current play URL to the controller.
        fragment.playerController.setPlayUrl(fragment.videoView.getPlayUrl());
    }

    @Override
    public void onError(int what) {
    }

}
