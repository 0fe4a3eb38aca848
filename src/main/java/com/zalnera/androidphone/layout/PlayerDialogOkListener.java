/*
 * Dialog button listener that continues to the fragment's startPlaying, ignoring which button of
 * the dialog was pressed.
 */
package com.zalnera.androidphone.layout;

import android.content.DialogInterface;

class PlayerDialogOkListener implements DialogInterface.OnClickListener {
    final VideoPlayerFragment fragment;

    PlayerDialogOkListener(VideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        fragment.startPlaying();
    }
}
