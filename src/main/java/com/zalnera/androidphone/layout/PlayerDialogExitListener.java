/*
 * Dialog button listener that calls the fragment's startPlaying for any button index, so leaving
 * this dialog always restarts playback.
 */
package com.zalnera.androidphone.layout;

import android.content.DialogInterface;

class PlayerDialogExitListener implements DialogInterface.OnClickListener {
    final VideoPlayerFragment fragment;

    PlayerDialogExitListener(VideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        fragment.startPlaying();
    }
}
