/*
 * Logs each focus change of the view it is attached to, with the new focus state, and has no other
 * effect.
 */
package com.zalnera.androidphone.ui.tribe;

import android.ppmedia.util.LogUtils;
import android.view.View;

class ReportDialogFocusListener implements View.OnFocusChangeListener {
    final TribePostReportDialog dialog;

    ReportDialogFocusListener(TribePostReportDialog dialog) {
        this.dialog = dialog;
    }

    public void onFocusChange(View view, boolean hasFocus) {
        LogUtils.info("TribePostReportDialog edit focus: " + hasFocus);
    }
}
