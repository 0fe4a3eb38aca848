/*
 * Runs when the danmu input dialog closes. It resumes playback only when showDanmuInput paused it,
 * that is, when the video was playing and not in time-shift. It then saves the typed text as the
 * bridge's draft for the next opening.
 */
package com.zalnera.androidphone.layout;

import android.content.DialogInterface;
import android.widget.TextView;

import com.zalnera.vas.gamecenter.R;

class ReplyDismissListener implements DialogInterface.OnDismissListener {
    final PlayerControlBridge bridge;
    private final boolean pausedBefore;
    private final boolean replyPending;

    ReplyDismissListener(PlayerControlBridge bridge, boolean pausedBefore, boolean replyPending) {
        this.bridge = bridge;
        this.pausedBefore = pausedBefore;
        this.replyPending = replyPending;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (bridge.fragment.videoView.isDanmuSupported() && !pausedBefore && !replyPending) {
            bridge.fragment.videoView.start();
        }

        bridge.replyText = ((TextView) bridge.fragment.infoDialog.findViewById(R.id.reply_edit)).getText().toString();
    }

}
