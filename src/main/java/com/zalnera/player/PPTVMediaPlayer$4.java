package com.zalnera.player;

import android.ppmedia.MediaPlayer;

class PPTVMediaPlayer$4 implements android.ppmedia.MediaPlayer.OnBufferingUpdateListener
{
    final PPTVMediaPlayer player;

    PPTVMediaPlayer$4(final PPTVMediaPlayer pptvmediaplayer) {
        player = pptvmediaplayer;
    }
    
    /**
     * Stores the latest percentage, which getBufferPercentage reads while a player exists.
     */
    public void onBufferingUpdate(final MediaPlayer mediaPlayer, final int bufferPercentage) {
        player.bufferPercentage = bufferPercentage;
    }
}
