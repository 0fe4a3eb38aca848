/*
 * Calls the report activity's loadReport on click. The clicked view itself is not used.
 */
package com.zalnera.androidphone.ui.tribe;

import android.view.View;

class ReportClickListener implements View.OnClickListener {

    final TribePostReportActivity activity;

    ReportClickListener(TribePostReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View relativeLayout) {
        activity.loadReport();
    }
}
