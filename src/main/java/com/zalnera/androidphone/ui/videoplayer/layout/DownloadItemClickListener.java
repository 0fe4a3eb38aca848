/*
 * Selects the download at the tapped position of the panel's local adapter, passes it to the
 * controller call and closes the right panel; a null item leaves everything unchanged.
 */
package com.zalnera.androidphone.ui.videoplayer.layout;

import android.view.View;
import android.widget.AdapterView;

import com.zalnera.android.download.provider.DownloadInfo;

class DownloadItemClickListener implements AdapterView.OnItemClickListener {

    final PlayerControlPanel panel;
    DownloadItemClickListener(PlayerControlPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DownloadInfo download = panel.localAdapter.getItem(position);
        if(download != null) {
            panel.controller2.controlCall.selectDownload(download);
            panel.hideRightPanel();
        }
    }
}
