/*
 * Thread whose run sends the short form of a recommendation report, omitting item fields, through
 * the given reporter.
 */
package com.zalnera.android.data.report;

class ShortRecommendThread extends Thread {

    final RecommendReporter reporter;
    private final RecommendParams params;

    ShortRecommendThread(RecommendReporter reportService, RecommendParams param) {
        this.reporter = reportService;
        this.params = param;
    }

    @Override
    public void run() {
        this.reporter.sendRecommendReport(params, true);
    }

}
