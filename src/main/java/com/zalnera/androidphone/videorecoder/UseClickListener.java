/*
 * Handles the use-this-clip button once recording is done. It checks that the recorded file exists
 * and is not empty, and that the player accepts it as a source. It then either opens a follow-up
 * activity named in the launching intent, passing the file info, or returns the file to the
 * caller. Any failed check ends the click without leaving the screen.
 */
package com.zalnera.androidphone.videorecoder;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.videorecoder.util.ResourceUtil;

import java.io.File;

class UseClickListener implements View.OnClickListener {
    final VideoRecordActivity activity;

    UseClickListener(VideoRecordActivity fragment) {
        this.activity = fragment;
    }

    @Override
    public void onClick(View view) {
        if (activity.mStatus == 227
                && activity.mVideoFile != null) {
            try {
                File tempFile = activity.mVideoFile.getFile();
                if (tempFile.exists()) {
                    long tempLength = tempFile.length();
                    // An existing but empty file is reported with the no-audio-permission message,
                    // and the click stops there.
                    if (tempLength <= 0) {
                        Toast.makeText(
                                activity.getApplicationContext(),
                                ResourceUtil.getString(
                                        activity.getApplicationContext(),
                                        "video_record_no_audio_permission"),
                                Toast.LENGTH_LONG).show();
                        return;
                    }
                } else {
                    // With no file on disk the click is ignored without any message.
                    return;
                }
            } catch (Exception e) {
                LogUtils.error("jdoe mUseVideoView error " + e);
                return;
            }

            // A player that exists but reports an invalid source blocks use with a cannot-play
            // message; when there is no player yet, this check is skipped.
            if (activity.mVideoView != null && !activity.mVideoView.isSourceValid()) {
                Toast.makeText(
                        activity.getApplicationContext(),
                        ResourceUtil.getString(
                                activity.getApplicationContext(),
                                "video_record_cannot_played"),
                        Toast.LENGTH_LONG).show();
                return;
            }
            String nextActivityName = activity.getIntent().getStringExtra(
                    "com.zalnera.androidphone.EXTRA_OUT_ACTIVITY_NAME");
            if (!TextUtils.isEmpty(nextActivityName)) {
                Intent intent = new Intent();
                intent.setClassName(activity, nextActivityName);
                intent.putExtra(
                        "com.zalnera.androidphone.EXTRA_OUTPUT_FILEINFO",
                        activity.mVideoFile);
                // Request code 256 is the one onActivityResult checks before reading the crop
                // status and the finish flag from the reply.
                activity.startActivityForResult(intent,
                        256);
            } else {
                activity.finishWithResult(activity.mVideoFile, Activity.RESULT_OK, "");
            }
        }

    }

}
