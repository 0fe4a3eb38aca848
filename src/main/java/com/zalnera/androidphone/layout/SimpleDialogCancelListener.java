/*
 * On click, reports a cancel to the dialog's dialogListener first and only then dismisses the
 * dialog.
 */
package com.zalnera.androidphone.layout;

import android.view.View;

class SimpleDialogCancelListener implements View.OnClickListener {
	final SimpleDialog dialog;

	SimpleDialogCancelListener(SimpleDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dialogListener.onCancel();
		dialog.dismiss();
	}
	
}
