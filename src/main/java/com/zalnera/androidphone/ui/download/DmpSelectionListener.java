/*
 * Adapter selection callbacks: a selection change drops the fragment out of edit mode, and each
 * check change relabels its delete and select-all buttons.
 */
package com.zalnera.androidphone.ui.download;

class DmpSelectionListener implements ItemSelectionListener {

    final DownloadDmpListFragment fragment;

    DmpSelectionListener(DownloadDmpListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelectionChanged() {
        fragment.setEditMode(false);
    }

    @Override
    public void onItemChecked(int checkedNum, boolean isAllChecked) {
        fragment.updateDeleteButton(checkedNum, isAllChecked);
    }
}
