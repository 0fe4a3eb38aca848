/*
 * Stop button handler that forwards to the record button's click, so stopping goes through the
 * same check and recorder call as starting.
 */
package com.zalnera.androidphone.videorecoder;

import android.view.View;

class StopClickListener implements View.OnClickListener {
    final VideoRecordActivity activity;

    StopClickListener(VideoRecordActivity fragment) {
        this.activity = fragment;
    }

    @Override
    public void onClick(View v) {
        activity.mStartView.performClick();
    }

}
