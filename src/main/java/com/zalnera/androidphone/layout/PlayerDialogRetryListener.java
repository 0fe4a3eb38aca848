/*
 * Dialog button listener that tries playback again by calling the fragment's startPlaying, for
 * every button index the dialog passes.
 */
package com.zalnera.androidphone.layout;

import android.content.DialogInterface;

class PlayerDialogRetryListener implements DialogInterface.OnClickListener {
    final VideoPlayerFragment fragment;

    PlayerDialogRetryListener(VideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        fragment.startPlaying();
    }
}
