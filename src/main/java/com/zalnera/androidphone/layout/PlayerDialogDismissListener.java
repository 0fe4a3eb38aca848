/*
 * Dialog button listener that resumes playback through the fragment's startPlaying, whatever
 * button index the dialog reports.
 */
package com.zalnera.androidphone.layout;

import android.content.DialogInterface;

class PlayerDialogDismissListener implements DialogInterface.OnClickListener {
    final VideoPlayerFragment fragment;

    PlayerDialogDismissListener(VideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        fragment.startPlaying();
    }
}
