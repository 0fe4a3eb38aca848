/*
 * Toggles SimpleVideoView playback from the play button and swaps its icon: playing shows
 * player_playerbtn, while paused or failed shows player_pausebtn.
 */
package com.zalnera.androidphone.videorecoder.view;

import android.view.View;

import com.zalnera.androidphone.videorecoder.util.ResourceUtil;

class PlayPauseClickListener implements View.OnClickListener {
    final SimpleVideoView owner;
    PlayPauseClickListener(SimpleVideoView owner){this.owner=owner;}
    public void onClick(View view){
            // A source that is empty, missing or has failed (sourceValid false, set by
            // setVideoPath or ErrorListener) never reaches the VideoView; only the toast and the
            // paused icon result.
            if (!owner.sourceValid) {
                owner.showToast(ResourceUtil.getString(owner.getContext(), "video_record_played_failed"));
                owner.playButton.setImageResource(ResourceUtil.getDrawable(owner.getContext(), "player_pausebtn"));
                return;
            }
            if (owner.videoView.isPlaying()) {
                // pausePlayback also stops the 500 ms progress polling, and startPlayback below
                // restarts it.
                owner.pausePlayback();
                owner.playButton.setImageResource(ResourceUtil.getDrawable(owner.getContext(), "player_pausebtn"));
            } else {
                owner.startPlayback();
                owner.playButton.setImageResource(ResourceUtil.getDrawable(owner.getContext(), "player_playerbtn"));
            }
    }
}
