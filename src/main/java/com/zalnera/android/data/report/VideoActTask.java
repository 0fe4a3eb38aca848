/*
 * Runnable queued by VideoActReporter that trims the built URL and issues one GET with httpGets,
 * ignoring the result.
 */
package com.zalnera.android.data.report;

import com.zalnera.android.network.HttpUtils;

class VideoActTask implements Runnable{

    final VideoActReporter reporter;
    private final StringBuffer url;

    VideoActTask(VideoActReporter reporter, StringBuffer url) {
        this.reporter = reporter;
        this.url = url;
    }

    @Override
    public void run() {
        HttpUtils.httpGets(url.toString().trim(), null);
    }
}
