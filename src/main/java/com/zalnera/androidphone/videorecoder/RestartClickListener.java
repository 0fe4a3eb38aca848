/*
 * Re-record button handler: it resets the target file's crop status and, when a finished clip is
 * showing, stops that clip's playback and reopens the camera preview in the not-yet-recording
 * state.
 */
package com.zalnera.androidphone.videorecoder;

import android.view.View;

class RestartClickListener implements View.OnClickListener {
    final VideoRecordActivity activity;

    RestartClickListener(VideoRecordActivity fragment) {
        this.activity = fragment;
    }

    @Override
    public void onClick(View view) {
        view.setEnabled(false);
        activity.mVideoFile.setCropStatus(0);
        if (activity.mStatus == 227) {
            if (activity.mVideoView != null) {
                activity.mVideoView.stopPlayback();
            }
            activity.startRecorder();
        }
        view.setEnabled(true);
    }
}
