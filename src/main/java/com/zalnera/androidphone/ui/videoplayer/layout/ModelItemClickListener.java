/*
 * Plays the item tapped in the panel's select adapter. A non-null row first gets its download info
 * marked selected, if it has any, and is then passed to setVideo before the right panel closes.
 */
package com.zalnera.androidphone.ui.videoplayer.layout;

import android.view.View;
import android.widget.AdapterView;

import com.zalnera.android.data.model.DownloadItem;

class ModelItemClickListener implements AdapterView.OnItemClickListener {

    final PlayerControlPanel panel;
    ModelItemClickListener(PlayerControlPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DownloadItem download = panel.selectAdapter.getItem(position);
        if(download != null) {
            // Items without download info still play; only the selected flag is skipped.
            if(download.getDownloadInfo() != null) {
                download.getDownloadInfo().setSelected(true);
            }
            panel.controller2.controlCall.setVideo(download);
            panel.hideRightPanel();
        }
    }
}
