/*
 * Thread whose run sends the full form of a recommendation report, item fields included, through
 * the reporter it was given.
 */
package com.zalnera.android.data.report;

class FullRecommendThread extends Thread {

    final RecommendReporter reporter;
    private final RecommendParams params;

    FullRecommendThread(RecommendReporter reporter, RecommendParams param) {
        this.reporter = reporter;
        this.params = param;
    }

    @Override
    public void run() {
        this.reporter.sendRecommendReport(params, false);
    }

}
