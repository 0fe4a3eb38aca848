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
        switch (info.mControl) {
            case DownloadInfo.CONTROL_WAIT:
            case DownloadInfo.CONTROL_PAUSE:
            case DownloadInfo.CONTROL_ERROR:
            case DownloadInfo.CONTROL_WAIT_WIFI:
                GCDownloadManager.resumeTask2((Activity) adapter.context, info.mId);
                break;

            case DownloadInfo.CONTROL_RUN:
                GCDownloadManager.pauseTask2((Activity) adapter.context, info.mId);
                break;

            default:
                break;
        }
    }
}
