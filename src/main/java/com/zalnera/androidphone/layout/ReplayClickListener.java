/*
 * Replay button listener on the recommendation overlay; it reaches the fragment through the
 * PlayerMessageHandler that created it and restarts playback.
 */
package com.zalnera.androidphone.layout;

import android.view.View;

class ReplayClickListener implements View.OnClickListener {
    final PlayerMessageHandler handler;

    ReplayClickListener(PlayerMessageHandler playerMessageHandler) {
        handler = playerMessageHandler;
    }

    @Override
    public void onClick(View v) {

        handler.fragment.controlCall.restartPlay();
    }
}
