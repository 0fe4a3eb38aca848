/*
 * Forwards a download row's checkbox change to the adapter's selection for the task it was bound
 * to, including changes made by setChecked in getView and onItemCheck.
 */
package com.zalnera.vas.gamecenter.adapter;

import android.widget.CompoundButton;

import com.zalnera.android.download.provider.DownloadInfo;

class ItemCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final GCDownloadingAdapter adapter;
    private final DownloadInfo info;

    ItemCheckedChangeListener(GCDownloadingAdapter adapter, DownloadInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        adapter.setItemChecked(info, isChecked);
    }
}
