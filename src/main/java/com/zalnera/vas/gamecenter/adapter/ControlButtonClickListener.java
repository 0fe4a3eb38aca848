/*
 * Handles a tap on a download row's control button by resuming or pausing that row's task through
 * GCDownloadManager. It casts the adapter's context to Activity, so the adapter must be built with
 * an Activity.
 */
package com.zalnera.vas.gamecenter.adapter;

import android.app.Activity;
import android.view.View;

import com.zalnera.android.download.provider.DownloadInfo;
import com.zalnera.vas.gamecenter.GCDownloadManager;

class ControlButtonClickListener implements View.OnClickListener {
    final GCDownloadingAdapter adapter;
    private final DownloadInfo info;

    ControlButtonClickListener(GCDownloadingAdapter adapter, DownloadInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // States 0, 2, 4 and 6 resume the task, state 1 pauses it, and any other state does
        // nothing.
        switch (info.mControl) {
            case 0:
            case 2:
            case 4:
            case 6:
                GCDownloadManager.resumeTask2((Activity) adapter.context, info.mId);
                break;

            case 1:
                GCDownloadManager.pauseTask2((Activity) adapter.context, info.mId);
                break;

            default:
                break;
        }
    }
}
