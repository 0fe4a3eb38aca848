/*
 * Relays info events with their what and extra codes to the wrapper and returns the wrapper's
 * answer as the handled flag.
 */
package com.zalnera.player;

import android.ppmedia.MediaPlayer;

class MediaInfoListener implements android.ppmedia.MediaPlayer.OnInfoListener
{
    final PPTVMediaPlayer player;

    MediaInfoListener(final PPTVMediaPlayer pptvmediaplayer) {
        player = pptvmediaplayer;
    }
    
    public boolean onInfo(final MediaPlayer mediaPlayer, final int what, final int extra) {
        return player.onInfo(what, extra);
    }
}
