/*
 * Closes the ID-type picker without reporting any choice to its pick listener.
 */
package com.zalnera.androidphone.ui.singtoknown;

import android.view.View;

class PickerCancelListener implements View.OnClickListener {

	final IdTypePicker dialog;

	PickerCancelListener(IdTypePicker dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.cancel();
	}
}
