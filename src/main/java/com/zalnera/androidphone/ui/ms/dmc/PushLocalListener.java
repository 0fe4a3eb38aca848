/*
 * When a render device is chosen, starts VideoPlayerFragmentActivity from the owning popup's
 * context to play a local URI on it. The device goes under "playingdevice" and a PlaySource goes
 * under "playItem".
 */
package com.zalnera.androidphone.ui.ms.dmc;

import android.content.Intent;
import android.net.Uri;

import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.ui.VideoPlayerFragmentActivity;
import com.zalnera.androidphone.ui.videoplayer.PlaySource;

class PushLocalListener implements PushTargetListener {

    final DMCRenderListPopup owner;

    PushLocalListener(DMCRenderListPopup dmcRenderListPopup, String uri, int position) {
        owner = dmcRenderListPopup;
        this.uri = uri;
        this.index = position;
    }

    private final String uri;

    private final int index;

    @Override
    public void onDeviceSelected(RenderDevice renderDevice) {
        /**
         * 启动播放界面连接设备
         */
        LogUtils.error("DLNASdk_app DLNA Push Local to device=" + renderDevice.friendlyName);

        Intent playActivity = new Intent(owner.context, VideoPlayerFragmentActivity.class);

        playActivity.putExtra("playingdevice", renderDevice);

        // The stored string is parsed into a Uri for the PlaySource, and the list position becomes
        // its source id as a string, so 0 gives "0".
        PlaySource playSource = new PlaySource(Uri.parse(uri));
        playSource.sourceId = index + "";
        playActivity.putExtra("playItem", playSource);

        owner.context.startActivity(playActivity);
    }

}
