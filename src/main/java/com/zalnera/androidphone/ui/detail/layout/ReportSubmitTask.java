/*
 * Sends one error report through ErrorReporter. ReportDialog starts it on a new thread, so the
 * submit does not run on the UI thread.
 */
package com.zalnera.androidphone.ui.detail.layout;

import com.zalnera.android.data.handler.ErrorReporter;
import com.zalnera.android.data.model.ErrorReport;

class ReportSubmitTask implements Runnable {
	private final ErrorReport report;

	ReportSubmitTask(ReportDialog reportDialog, ErrorReport report) {
		this.dialog = reportDialog;
		this.report = report;
	}

	final ReportDialog dialog;

	@Override
	public void run() {
		new ErrorReporter(report).submit();
	}
}
