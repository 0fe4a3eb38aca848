/*
 * Thread whose run sends one share record through the ShareReporter passed to its constructor.
 */
package com.zalnera.android.data.report;

class ShareThread extends Thread {

    final ShareReporter reporter;
    private final ShareParams params;


    ShareThread(ShareReporter reportService, ShareParams param) {
        this.reporter = reportService;
        this.params = param;
    }

    @Override
    public void run() {
        this.reporter.reportShare(params);
    }

}
