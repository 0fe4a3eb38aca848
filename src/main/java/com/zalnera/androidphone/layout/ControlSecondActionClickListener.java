/*
 * On click, asks the fragment's controlCall to put the controller into HALF mode, the counterpart
 * of the FULL-mode click listener.
 */
package com.zalnera.androidphone.layout;

import android.view.View;

class ControlSecondActionClickListener implements View.OnClickListener {
    final VideoPlayerFragment fragment;

    ControlSecondActionClickListener(VideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.controlCall.setControllerMode(MediaControllerBase.ControllerMode.HALF);
    }

}
