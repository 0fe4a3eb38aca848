/*
 * Dialog button handler that opens a video's url as a web page through the detail activity. It
 * passes along the play session and intent captured when the dialog was built.
 */
package com.zalnera.androidphone.ui.detail;

import android.content.DialogInterface;
import android.content.Intent;

import com.zalnera.android.data.model.Video;
import com.zalnera.android.data.report.FollowItem;

class OpenUrlClickListener implements DialogInterface.OnClickListener {

    final ChannelDetailActivity activity;
    private final FollowItem playSession;
    private final Intent intent;
    private final Video video;

    OpenUrlClickListener(ChannelDetailActivity activity, FollowItem playSession, Intent intent, Video video) {
        this.activity = activity;
        this.playSession = playSession;
        this.intent = intent;
        this.video = video;
    }

    @Override
    public void onClick(DialogInterface dlg, int btn) {
        // Ignores which button was pressed; the url is read only at click time.
        activity.openVirtualWebPage(playSession, intent, video.url);
    }
}
