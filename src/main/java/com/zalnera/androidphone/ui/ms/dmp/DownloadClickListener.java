package com.zalnera.androidphone.ui.ms.dmp;

import android.view.View;

import com.zalnera.android.download.extend.DownloadManager;
import com.zalnera.android.download.provider.DownloadInfo;
import com.zalnera.dlna.DLNASdkDMSItemInfo;
import com.zalnera.dlna.DLNASdkUIReceiver;

/**
 * Downloads a media server's file (kept under the server's udn and the item's object id, as a
 * "video/dmp" task of the device, which the media-server download lists read); a download already
 * there is paused or resumed.
 */
class DownloadClickListener implements View.OnClickListener {
    final DmpVideoListAdapter adapter;
    private final DownloadInfo downloadInfo;
    private final VideoViewHolder holder;
    private final DLNASdkDMSItemInfo item;

    DownloadClickListener(DmpVideoListAdapter adapter, DownloadInfo downloadInfo, VideoViewHolder holder,
            DLNASdkDMSItemInfo item) {
        this.adapter = adapter;
        this.downloadInfo = downloadInfo;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        DownloadManager manager = DownloadManager.getInstance(adapter.context);
        if (downloadInfo == null) {
            DownloadInfo info = new DownloadInfo();
            info.mUri = DLNASdkUIReceiver.getItemUrl(adapter.renderDevice.udn, item.objectId);
            info.mTitle = item.titleName;
            info.mTotalBytes = item.fileSize;
            info.uuid = adapter.renderDevice.udn;
            info.channelPlaycode = item.objectId;
            info.mMimeType = "video/dmp";
            info.channelType = adapter.renderDevice.deviceId;
            manager.addTask(info, new DownloadProgressListener(adapter, holder));
        } else if (downloadInfo.mControl == DownloadInfo.CONTROL_RUN) {
            manager.pauseTask(downloadInfo.mId, false);
        } else {
            manager.resumeTask(downloadInfo.mId);
        }
        adapter.notifyDataSetChanged();
    }
}
