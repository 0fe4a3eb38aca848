/*
 * Sends the typed danmu from the input dialog, refusing blank text and any send within 10 seconds
 * of the last successful one. A successful send clears the field before dismissing, so
 * ReplyDismissListener saves an empty draft, then stamps lastReplyTime and records a tracking
 * event.
 */
package com.zalnera.androidphone.layout;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnera.androidphone.ui.detail.orientation.DetailEventTracker;
import com.zalnera.vas.gamecenter.R;

class ReplySendClickListener implements View.OnClickListener {
    final PlayerControlBridge bridge;

    ReplySendClickListener(PlayerControlBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void onClick(View view) {
        String replyText = ((TextView) bridge.fragment.infoDialog.findViewById(R.id.reply_edit)).getText().toString();
        if (TextUtils.isEmpty(replyText) || replyText.trim().length() == 0) {
            Toast.makeText(bridge.fragment.appContext, R.string.send_null, Toast.LENGTH_SHORT).show();
        } else {
            long diff = SystemClock.elapsedRealtime() - bridge.lastReplyTime;
            if (diff < 10000) {
                // Remaining wait in whole seconds, rounded down but at least 1; e.g. 3500 ms
                // elapsed gives 6, while 9500 gives 0 and is raised to 1.
                long seconds = (10000 - diff) / 1000;
                if (seconds == 0) {
                    seconds = 1;
                }

                String totalSeconds = String.format(bridge.fragment.appContext.getString(R.string.danmu_timecheck), seconds);
                Toast.makeText(bridge.fragment.appContext, totalSeconds, Toast.LENGTH_SHORT).show();

            } else {
                long currentPosition;
                // Time-shift play stamps the danmu with the playback position; other play uses the
                // current position.
                if (!bridge.fragment.videoView.isTimeShiftPlay()) {
                    currentPosition = bridge.fragment.videoView.getCurrentPosition();
                } else {
                    currentPosition = bridge.fragment.videoView.getPlaybackPosition();
                }

                bridge.fragment.danmuController.send(replyText, currentPosition, bridge.fragment.videoView.isTimeShiftPlay());
                ((TextView) bridge.fragment.infoDialog.findViewById(R.id.reply_edit)).setText("");
                bridge.fragment.infoDialog.dismiss();
                // The time is stamped only after a send, so refused attempts do not restart the
                // wait.
                bridge.lastReplyTime = SystemClock.elapsedRealtime();
                DetailEventTracker.trackPlayerEvent(bridge.fragment.appContext, "bip—ad—qp—fadm");
            }
        }
    }

}
