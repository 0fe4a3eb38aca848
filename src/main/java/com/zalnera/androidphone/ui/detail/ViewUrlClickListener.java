/*
 * Dialog button handler that opens a video's url with an ACTION_VIEW intent and records the play
 * session as a followed item.
 */
package com.zalnera.androidphone.ui.detail;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.zalnera.android.data.ContentRecordManager;
import com.zalnera.android.data.model.Video;
import com.zalnera.android.data.report.FollowItem;

class ViewUrlClickListener implements DialogInterface.OnClickListener {

    final ChannelDetailActivity activity;
    private final Video video;
    private final Intent intent;
    private final FollowItem playSession;

    ViewUrlClickListener(ChannelDetailActivity activity, Video video, Intent intent, FollowItem playSession) {
        this.activity = activity;
        this.video = video;
        this.intent = intent;
        this.playSession = playSession;
    }

    @Override
    public void onClick(DialogInterface dlg, int btn) {
        // An empty or null url does nothing: no activity starts and nothing is recorded.
        if (!TextUtils.isEmpty(video.url)) {
            // Reuses the intent built by the dialog's creator and overrides its action and data.
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(video.url));
            activity.startActivity(intent);

            // The session is recorded only after the view intent is started.
            ContentRecordManager.getInstance(activity.getApplicationContext()).addFollowItem(playSession);
        }
    }

}
