/*
 * On click, restarts playback on whichever player UnicomDialogHelper holds at that moment.
 */
package com.zalnera.androidphone.ui.unicom;

import android.content.DialogInterface;

class PlayerRetryListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        UnicomDialogHelper.player.startPlaying();
    }
}
