package com.zalnera.androidphone.ui.tribe;

import android.view.View;

import com.zalnera.vas.gamecenter.R;

class ReportDialogTypeClickListener implements View.OnClickListener {
    final TribePostReportDialog dialog;

    ReportDialogTypeClickListener(TribePostReportDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        // Any click on the attached view checks the type4 button in typeGroup.
        this.dialog.buttonGroup.check(R.id.type4);
    }
}
