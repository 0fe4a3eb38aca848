package com.zalnera.androidphone.ui.ms.dmp;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zalnera.androidphone.ui.VideoPlayerFragmentActivity;
import com.zalnera.dlna.DLNASdkDMSItemInfo;
import com.zalnera.dlna.DLNASdkUIReceiver;

/**
 * Plays a media server's file on the phone from the address the DLNA stack gives for it (a VIEW of that address,
 * which the player plays when no device is named).
 */
class PlayClickListener implements View.OnClickListener {
    final DmpVideoListAdapter adapter;
    private final DLNASdkDMSItemInfo item;

    PlayClickListener(DmpVideoListAdapter adapter, DLNASdkDMSItemInfo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        String url = DLNASdkUIReceiver.getItemUrl(adapter.renderDevice.udn, item.objectId);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url), adapter.context, VideoPlayerFragmentActivity.class);
        adapter.context.startActivity(intent);
    }
}
