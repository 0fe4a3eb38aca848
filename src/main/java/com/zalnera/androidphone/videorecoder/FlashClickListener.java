/*
 * Flash button handler that toggles the torch through the activity, and is ignored while no camera
 * recorder has been created yet.
 */
package com.zalnera.androidphone.videorecoder;

import android.view.View;

class FlashClickListener implements View.OnClickListener {
    final VideoRecordActivity activity;

    FlashClickListener(VideoRecordActivity fragment) {
        this.activity = fragment;
    }

    @Override
    public void onClick(View view) {
        if (activity.mRecorder != null) {
            activity.toggleFlash();
        }
    }

}
