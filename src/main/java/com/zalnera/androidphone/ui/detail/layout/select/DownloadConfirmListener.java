/*
 * Click handler for the confirm prompt that DownloadHelper.check may show from
 * VideoDownloader.confirmAndDownload. On click it runs check again with different flags and no
 * listener, and only if that passes hands the stored channel, items, adapter and file type to the
 * owner's addDownloadTasks.
 */
package com.zalnera.androidphone.ui.detail.layout.select;

import android.content.DialogInterface;
import android.widget.BaseAdapter;

import com.zalnera.android.data.model.ChannelInfo2;
import com.zalnera.android.download.provider.DownloadHelper;

import java.util.List;

class DownloadConfirmListener implements DialogInterface.OnClickListener {

    private final ChannelInfo2 channel;
    private final List videos;
    private final BaseAdapter adapter;
    /**
     * Holds the file type that confirmAndDownload passes in, not a position in the list.
     */
    private final int index;
    final VideoDownloader owner;

    DownloadConfirmListener(VideoDownloader owner, ChannelInfo2 channel, List videos, BaseAdapter adapter, int index) {
        this.owner = owner;

        this.channel = channel;
        this.videos = videos;
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(DownloadHelper.check(owner.context, true, false, null, null, channel.isVirtualChannel())){
            owner.addDownloadTasks(channel, videos, adapter, index);
        }
    }
}
