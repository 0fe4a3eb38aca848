/*
 * When a render device is chosen, opens VideoPlayerFragmentActivity from the owning popup's
 * context to play a downloaded item on that device. The intent carries the device under
 * "playingdevice" and, under "playItem", a PlaySource built from the DownloadInfo.
 */
package com.zalnera.androidphone.ui.ms.dmc;

import android.content.Intent;

import com.zalnera.android.download.provider.DownloadInfo;
import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.ui.VideoPlayerFragmentActivity;
import com.zalnera.androidphone.ui.videoplayer.PlaySource;

class PushDownloadListener implements PushTargetListener {
    final DMCRenderListPopup owner;
    private final DownloadInfo downloadInfo;

    PushDownloadListener(DMCRenderListPopup dmcRenderListPopup, DownloadInfo downloadInfo,
            int position) {
        owner = dmcRenderListPopup;
        this.downloadInfo = downloadInfo;
        this.index = position;
    }

    private final int index;

    @Override
    public void onDeviceSelected(RenderDevice renderDevice) {
        /**
         * 启动播放界面连接设备
         */
        LogUtils.error("DLNASdk_app DLNA Push Download to device=" + renderDevice.friendlyName);

        Intent playActivity = new Intent(owner.context, VideoPlayerFragmentActivity.class);

        playActivity.putExtra("playingdevice", renderDevice);

        PlaySource playSource = new PlaySource(downloadInfo);

        // The list position becomes the source id as a string, so position 2 gives "2".
        playSource.sourceId = index + "";
        playActivity.putExtra("playItem", playSource);

        owner.context.startActivity(playActivity);
    }
}
