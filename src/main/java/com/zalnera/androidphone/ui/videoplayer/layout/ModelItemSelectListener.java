/*
 * On a row tap, fetches the DownloadItem from the panel's select adapter. If it exists, its
 * download info, when there is one, is flagged selected before the item goes to the controller
 * call's setVideo and the right panel hides.
 */
package com.zalnera.androidphone.ui.videoplayer.layout;

import android.view.View;
import android.widget.AdapterView;

import com.zalnera.android.data.model.DownloadItem;

class ModelItemSelectListener implements AdapterView.OnItemClickListener {

    final PlayerControlPanel panel;
    ModelItemSelectListener(PlayerControlPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DownloadItem download = panel.selectAdapter.getItem(position);
        if(download != null) {
            if(download.getDownloadInfo() != null) {
                download.getDownloadInfo().setSelected(true);
            }
            panel.controller2.controlCall.setVideo(download);
            panel.hideRightPanel();
        }
    }
}
