/*
 * Handles the confirm and cancel choices of a DipViewCallback: confirm resets the player
 * controller UI, while cancel stops playback tracking before resuming playback.
 */
package com.zalnera.androidphone.layout;

import com.zalnera.androidphone.ui.detail.layout.DipViewCallback;

class PlayerLayoutListener implements DipViewCallback {
    final VideoPlayerFragment fragment;

    PlayerLayoutListener(VideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {

        fragment.playerController.resetUi();
    }

    @Override
    public void onCancel() {

        fragment.stopPlaybackTracking();
        fragment.resumePlayback();
    }
}
