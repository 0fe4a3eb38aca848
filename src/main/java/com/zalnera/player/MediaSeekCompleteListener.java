/*
 * Tells the wrapper, through its argument-less onSeekComplete, that a seek requested through
 * seekTo has finished.
 */
package com.zalnera.player;

import android.ppmedia.MediaPlayer;

class MediaSeekCompleteListener implements android.ppmedia.MediaPlayer.OnSeekCompleteListener
{
    final PPTVMediaPlayer player;

    MediaSeekCompleteListener(final PPTVMediaPlayer pptvmediaplayer) {
        player = pptvmediaplayer;
    }
    
    public void onSeekComplete(final MediaPlayer mediaPlayer) {
        player.onSeekComplete();
    }
}
