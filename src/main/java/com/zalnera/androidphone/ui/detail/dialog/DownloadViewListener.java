/*
 * Bridges the download view's single action callback to closing the popup dialog that owns it.
 */
package com.zalnera.androidphone.ui.detail.dialog;

import com.zalnera.androidphone.ui.detail.layout.ActionCallback;

class DownloadViewListener implements ActionCallback {
    final DownloadPopupDialog dialog;

    DownloadViewListener(DownloadPopupDialog downloadPopupDialog) {
        this.dialog = downloadPopupDialog;
    }

    @Override
    public void onAction() {
        dialog.dismiss();
    }
}
