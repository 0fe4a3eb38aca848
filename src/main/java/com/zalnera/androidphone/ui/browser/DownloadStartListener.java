package com.zalnera.androidphone.ui.browser;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.zalnera.android.util.LogUtils;

/**
 * A file link in the page (not a page) is handed to the system to download.
 */
class DownloadStartListener implements DownloadListener {
    final BrowserSearchWebActivity activity;

    DownloadStartListener(BrowserSearchWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
            long contentLength) {
        LogUtils.error("browser download " + url + " " + mimetype);
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
