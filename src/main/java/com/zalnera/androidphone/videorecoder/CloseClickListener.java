/*
 * Handles the close button: once a clip is finished (status 227) it asks for confirmation first,
 * otherwise it cancels and closes at once.
 */
package com.zalnera.androidphone.videorecoder;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final VideoRecordActivity activity;

    CloseClickListener(VideoRecordActivity fragment) {
        this.activity = fragment;
    }

    @Override
    public void onClick(View view) {
        if (activity.mStatus == 227) {
            activity.confirmExit();
        } else {
            activity.cancelRecording();
        }
    }

}
