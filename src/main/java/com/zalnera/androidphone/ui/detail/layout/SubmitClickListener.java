/*
 * Passes a tap on the commit button to ReportDialog.submitReport, which checks the input and sends
 * the report.
 */
package com.zalnera.androidphone.ui.detail.layout;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
	SubmitClickListener(ReportDialog reportDialog) {
		this.dialog = reportDialog;
	}

	final ReportDialog dialog;

	@Override
	public void onClick(View v) {
		dialog.submitReport();
	}
};
