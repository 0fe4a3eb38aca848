/*
 * Starts playback as soon as the VideoView has prepared the source set by setVideoPath, then
 * applies any start offset and shows the total duration in the right-hand time label.
 */
package com.zalnera.androidphone.videorecoder.view;

import android.media.MediaPlayer;
import android.text.TextUtils;

import com.zalnera.androidphone.videorecoder.util.CpuFeatures;
import com.zalnera.androidphone.videorecoder.util.ResourceUtil;

class PreparedListener implements MediaPlayer.OnPreparedListener {
    final SimpleVideoView owner;
    PreparedListener(SimpleVideoView owner){this.owner=owner;}
    public void onPrepared(MediaPlayer mp) {
        // stopPlayback sets videoPath to an empty string, and an empty path skips the autostart.
        if (!TextUtils.isEmpty(owner.videoPath)) {
            owner.startPlayback();
            owner.playButton.setImageResource(ResourceUtil.getDrawable(owner.getContext(), "player_playerbtn"));
            // A startPosition of 0 means play from the beginning, so no seek is issued.
            if (owner.startPosition != 0) {
                owner.videoView.seekTo(owner.startPosition);
            }
            owner.timeRightView.setText(CpuFeatures.formatTime(owner.videoView.getDuration()));
        }
    }
}
