/*
 * Record button handler that hands the tap to the recorder's startRecording. The stop button and
 * onDurationReached also end up here through performClick. In status 226, while the tips view is
 * visible, the tap is refused with a short toast about the minimum length.
 */
package com.zalnera.androidphone.videorecoder;

import android.text.Html;
import android.view.View;
import android.widget.Toast;

import com.zalnera.androidphone.videorecoder.util.ResourceUtil;

class StartClickListener implements View.OnClickListener {
    final VideoRecordActivity activity;

    StartClickListener(VideoRecordActivity fragment) {
        this.activity = fragment;
    }

    @Override
    public void onClick(View view) {
        // During recording, onProgress keeps the tips view visible while the reported time is
        // below 3000 ms, so an early tap only shows the hint.
        if (activity.mStatus == 226
                && activity.mTipsView.getVisibility() == View.VISIBLE) {
            Toast.makeText(
                    activity.getApplicationContext(),
                    Html.fromHtml(ResourceUtil.getString(
                            activity.getApplicationContext(),
                            "video_record_min_duration_tips")),
                    Toast.LENGTH_SHORT).show();
        } else {
            activity.mRecorder.startRecording();
        }
    }
}
