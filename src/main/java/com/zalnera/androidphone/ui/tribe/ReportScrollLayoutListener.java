package com.zalnera.androidphone.ui.tribe;

import com.zalnera.androidphone.layout.ScrollViewCheckY;

class ReportScrollLayoutListener implements ScrollViewCheckY.LayoutListener {
    final TribePostReportActivity activity;

    ReportScrollLayoutListener(TribePostReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLayoutChanged(boolean changed, int l, int t, int r, int b) {
        // On every layout change, scrolls to the offset the check listener saved in retryCount.
        activity.scrollView.scrollTo(0, activity.retryCount);
    }
}
