package com.zalnera.player;

import android.ppmedia.MediaPlayer;

class PPTVMediaPlayer$3 implements android.ppmedia.MediaPlayer.OnErrorListener
{
    final PPTVMediaPlayer player;

    PPTVMediaPlayer$3(final PPTVMediaPlayer pptvmediaplayer) {
        player = pptvmediaplayer;
    }
    
    /**
     * Returns the listener's result. Without a listener it returns false, leaving the error
     * unhandled.
     */
    public boolean onError(final MediaPlayer mediaPlayer, final int n, final int n2) {
        if (player.listener != null) {
            return player.listener.onError(n, n2);
        }
        return false;
    }
}
