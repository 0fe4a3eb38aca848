package com.zalnera.player;

import android.ppmedia.MediaPlayer;

class MediaErrorListener implements android.ppmedia.MediaPlayer.OnErrorListener
{
    final PPTVMediaPlayer player;

    MediaErrorListener(final PPTVMediaPlayer pptvmediaplayer) {
        player = pptvmediaplayer;
    }
    
    /**
     * Hands the error to the wrapper, which tells its listener and reports the error handled.
     */
    public boolean onError(final MediaPlayer mediaPlayer, final int what, final int extra) {
        return player.onError(what, extra);
    }
}
