/*
 * Receives the player fragment's callbacks for the live activity. Only onViewReady acts; every
 * other event is ignored.
 */
package com.zalnera.androidphone.ui.live;

import com.zalnera.android.data.model.LiveVideo;
import com.zalnera.android.data.model.Video;
import com.zalnera.androidphone.layout.MediaControllerBase.ControllerMode;
import com.zalnera.androidphone.layout.VideoPlayerFragment;

class LivePlayerCallback implements VideoPlayerFragment.Callback {
    final LiveActivity activity;

    LivePlayerCallback(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoChanged(Video video) {

    }

    @Override
    public void onModeChanged(ControllerMode mode) {

    }

    @Override
    public void onLiveChanged(LiveVideo video) {

    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCompletion() {

    }

    @Override
    public void onStopped() {
    }

    @Override
    public void onError(int errorType) {

    }

    @Override
    public void onPaused() {

    }

    /**
     * Setting autoRefresh here is what lets LiveItemClickListener start radio playback; before
     * this call, radio taps are only logged. The player is reset only when the fragment exists.
     */
    @Override
    public void onViewReady() {
        activity.autoRefresh = true;
        if (activity.playerFragment != null) {
            activity.playerFragment.resetPlayer();
        }
    }

    @Override
    public void onResumed() {

    }

    @Override
    public void onFullScreen() {

    }

    @Override
    public void onStarted(){
    }
}
