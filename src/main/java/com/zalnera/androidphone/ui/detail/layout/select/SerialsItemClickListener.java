/*
 * Toggles the selection of a tapped grid item in SerialsDownloadView, ignoring null items and
 * items already in the download table. After each toggle the whole selected set is pushed into the
 * adapter so the checkmarks redraw, and then the owner's listener is told.
 */
package com.zalnera.androidphone.ui.detail.layout.select;

import android.view.View;
import android.widget.AdapterView;

import com.zalnera.android.data.model.DownloadItem;

import java.util.List;

class SerialsItemClickListener implements AdapterView.OnItemClickListener {
    final SerialsDownloadView owner;

    SerialsItemClickListener(SerialsDownloadView owner) {
        this.owner = owner;

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DownloadItem item = owner.downloadAdapter.getVideos().get(position);
        if (item != null && !owner.downloadAdapter.isDownloaded(item)) {
            owner.selection.toggleItem(item);
            owner.downloadAdapter.setCheckedVideos((List) owner.selection.getSelectedItems());
            // owner.listener is called without a null check, so it must be set before the first
            // tap.
            owner.listener.onChanged();
        }
    }
}
