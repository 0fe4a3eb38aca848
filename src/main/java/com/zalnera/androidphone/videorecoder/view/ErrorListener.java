/*
 * Handles MediaPlayer errors for SimpleVideoView by marking the source invalid, so later play taps
 * only show the failure toast. It then shows that toast and resets the play icon.
 */
package com.zalnera.androidphone.videorecoder.view;

import android.media.MediaPlayer;

import com.zalnera.androidphone.videorecoder.util.ResourceUtil;

class ErrorListener implements MediaPlayer.OnErrorListener {
    final SimpleVideoView owner;
    ErrorListener(SimpleVideoView owner){this.owner=owner;}
    public boolean onError(MediaPlayer mp, int what, int extra) {
        owner.sourceValid = false;
        owner.showToast(ResourceUtil.getString(owner.getContext(), "video_record_played_failed"));
        owner.playButton.setImageResource(ResourceUtil.getDrawable(owner.getContext(), "player_pausebtn"));
        // Returning true marks the error as handled, so the player does not go on to call the
        // completion listener.
        return true;
    }
}
