/*
 * Seeks the SimpleVideoView when the user drags its seek bar; the fromUser check ignores the
 * progress updates that PlayerHandler sets from code.
 */
package com.zalnera.androidphone.videorecoder.view;

import android.widget.SeekBar;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final SimpleVideoView owner;
    SeekBarListener(SimpleVideoView owner){this.owner=owner;}
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        if (fromUser) {
            // Progress is read as a percentage of the duration; for example, 30 on a 9000 ms video
            // seeks to 2700 ms.
            int seekTo = (int)(owner.videoView.getDuration() * progress * 1.0f / 100);
            owner.videoView.seekTo(seekTo);
        }
    }
    public void onStartTrackingTouch(SeekBar bar) {
    }

    public void onStopTrackingTouch(SeekBar bar) {
    }
}
