/*
 * Closes the report dialog when its cancel button is tapped.
 */
package com.zalnera.androidphone.ui.detail.layout;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	DismissClickListener(ReportDialog reportDialog) {
		dialog = reportDialog;
	}

	final ReportDialog dialog;

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
};
