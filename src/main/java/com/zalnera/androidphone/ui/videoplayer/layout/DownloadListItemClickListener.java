/*
 * Looks up the tapped row in the panel's local adapter. When the row holds a download, it hands it
 * to the controller call's selectDownload and then hides the right panel; null rows are ignored.
 */
package com.zalnera.androidphone.ui.videoplayer.layout;

import android.view.View;
import android.widget.AdapterView;

import com.zalnera.android.download.provider.DownloadInfo;

class DownloadListItemClickListener implements AdapterView.OnItemClickListener {

    final PlayerControlPanel panel;
    DownloadListItemClickListener(PlayerControlPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            DownloadInfo download = panel.localAdapter.getItem(position);
            if (download != null) {
                panel.controller2.controlCall.selectDownload(download);
                panel.hideRightPanel();
            }
    }
}
