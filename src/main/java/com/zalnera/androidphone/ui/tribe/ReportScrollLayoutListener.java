package com.zalnera.androidphone.ui.tribe;

import com.zalnera.androidphone.layout.ScrollViewCheckY$LayoutListener;

class ReportScrollLayoutListener implements ScrollViewCheckY$LayoutListener {
    final TribePostReportActivity activity;

    ReportScrollLayoutListener(TribePostReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // On every layout change, scrolls to the offset the check listener saved in scrollOffset.
        activity.scrollView.scrollTo(0, activity.scrollOffset);
    }
}
