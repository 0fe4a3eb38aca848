/*
 * Cancel button handler for GenderPickerDialog: it cancels the dialog and does not call the
 * selection callback.
 */
package com.zalnera.androidphone.ui.usercenter;

import android.view.View;

class GenderCancelListener implements View.OnClickListener {
	final GenderPickerDialog dialog;

	GenderCancelListener(GenderPickerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
	}
}
