/*
 * Copies each buffering percentage the native player reports into the wrapper's bufferPercentage
 * field, which getBufferPercentage returns while a player exists.
 */
package com.zalnera.player;

import android.ppmedia.MediaPlayer;

class MediaBufferingListener implements android.ppmedia.MediaPlayer.OnBufferingUpdateListener
{
    final PPTVMediaPlayer player;

    MediaBufferingListener(final PPTVMediaPlayer pptvmediaplayer) {
        player = pptvmediaplayer;
    }
    
    public void onBufferingUpdate(final MediaPlayer mediaPlayer, final int bufferPercentage) {
        player.bufferPercentage = bufferPercentage;
    }
}
