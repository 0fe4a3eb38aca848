/*
 * Forwards every player event callback to the fragment's showBlockTip, with no filtering on the
 * event.
 */
package com.zalnera.androidphone.layout;

import com.zalnera.androidphone.ui.videoplayer.logic.PlayerEventCallback;

class PlayerEventListener implements PlayerEventCallback {
    final VideoPlayerFragment fragment;

    PlayerEventListener(VideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPlayerEvent() {

        fragment.showBlockTip();
    }
}
