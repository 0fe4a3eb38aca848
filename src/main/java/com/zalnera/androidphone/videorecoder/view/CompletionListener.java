/*
 * Resets SimpleVideoView's controls when playback reaches the end: the play button returns to the
 * paused icon, the elapsed-time label to 00:00 and the seek bar to zero.
 */
package com.zalnera.androidphone.videorecoder.view;

import android.media.MediaPlayer;

import com.zalnera.androidphone.videorecoder.util.ResourceUtil;

class CompletionListener implements MediaPlayer.OnCompletionListener {
    final SimpleVideoView owner;
    CompletionListener(SimpleVideoView owner){this.owner=owner;}
    public void onCompletion(MediaPlayer mp) {
        owner.playButton.setImageResource(ResourceUtil.getDrawable(owner.getContext(), "player_pausebtn"));
        owner.timeLeftView.setText("00:00");
        owner.seekBar.setProgress(0);
    }
}
