/*
 * Updates SimpleVideoView's playback controls from messages. Message 1, sent every 500 ms by
 * ProgressRunnable, refreshes the elapsed time and the seek bar. Message 2, sent after a delay by
 * stopPlayback, detaches the VideoView. The owner is held through a WeakReference so queued
 * messages do not keep the view alive, and each branch re-reads the reference and does nothing
 * once it has been cleared.
 */
package com.zalnera.androidphone.videorecoder.view;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.zalnera.androidphone.videorecoder.util.CpuFeatures;

import java.lang.ref.WeakReference;

public class PlayerHandler extends Handler {
    private WeakReference<SimpleVideoView> ownerRef = null;
    public PlayerHandler(SimpleVideoView owner) {
        ownerRef = new WeakReference<SimpleVideoView>(owner);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                if (ownerRef != null) {
                    if (ownerRef.get() != null) {
                        // The controls update only while the video plays, so a paused view keeps
                        // its last shown position.
                        if (ownerRef.get().videoView != null && ownerRef.get().videoView.isPlaying()) {
                            int position = ownerRef.get().videoView.getCurrentPosition();
                            if (position > 0) {
                                ownerRef.get().timeLeftView.setText(CpuFeatures.formatTime(position));
                                int maxLength = ownerRef.get().videoView.getDuration();
                                int currentPosition = position;
                                // Progress is a percentage, the same 0–100 scale that
                                // SeekBarListener reads back. For example, position 4500 of 9000
                                // ms gives 4500*100/9000 = 50, and integer division truncates any
                                // fraction.
                                int progress = currentPosition * 100 / maxLength;
                                ownerRef.get().seekBar.setProgress(progress);
                                // Within the last 100 ms of the duration, for example at position
                                // 8950 of 9000, both controls are set back to their start values.
                                if (currentPosition > maxLength - 100) {
                                    ownerRef.get().timeLeftView.setText("00:00");
                                    ownerRef.get().seekBar.setProgress(0);
                                }
                            } else {
                                ownerRef.get().timeLeftView.setText("00:00");
                                ownerRef.get().seekBar.setProgress(0);
                            }
                        }
                    }
                }
                break;
            case 2:
                if(ownerRef != null){
                    if(ownerRef.get() != null) {
                        if(ownerRef.get().videoView != null) {
                            // The VideoView is removed unless the context is an Activity that is
                            // already finishing; for a context that is not an Activity it is
                            // always removed.
                            if(!(ownerRef.get().getContext() instanceof Activity) || (!((Activity)ownerRef.get().getContext()).isFinishing())){
                                ownerRef.get().removeView(ownerRef.get().videoView);
                            }
                        }
                    }
                }
                break;
        }
    }
}
