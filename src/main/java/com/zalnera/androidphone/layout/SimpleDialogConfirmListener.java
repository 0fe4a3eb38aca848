/*
 * On click, reports a confirm to the dialog's dialogListener first and only then dismisses the
 * dialog.
 */
package com.zalnera.androidphone.layout;

import android.view.View;

class SimpleDialogConfirmListener implements View.OnClickListener{
	final SimpleDialog dialog;

	SimpleDialogConfirmListener(SimpleDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dialogListener.onConfirm();
		dialog.dismiss();
	}
	
}
