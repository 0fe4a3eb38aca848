/*
 * Switches the player's controller to FULL mode when the attached view is clicked, by handing that
 * mode to the fragment's controlCall.
 */
package com.zalnera.androidphone.layout;

import android.view.View;

class ControlActionClickListener implements View.OnClickListener {
    final VideoPlayerFragment fragment;

    ControlActionClickListener(VideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.controlCall.setControllerMode(MediaControllerBase.ControllerMode.FULL);
    }

}
