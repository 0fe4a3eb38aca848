/*
 * Routes a click on the delete button to the fragment's deleteSelected, which removes checked rows
 * and leaves edit mode.
 */
package com.zalnera.androidphone.ui.download;

import android.view.View;

class DeleteButtonClickListener implements View.OnClickListener {

    final DownloadDmpListFragment fragment;

    DeleteButtonClickListener(DownloadDmpListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.deleteSelected();
    }
}
