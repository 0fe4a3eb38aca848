/*
 * Closes the picker and, when a listener is set and selectedIndex lies within idTypes, reports the
 * selected label with its index.
 */
package com.zalnera.androidphone.ui.singtoknown;

import android.view.View;

class PickerConfirmListener implements View.OnClickListener {

	final IdTypePicker dialog;

	PickerConfirmListener(IdTypePicker dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
        if (dialog.pickListener != null && dialog.selectedIndex >= 0 && dialog.selectedIndex < dialog.idTypes.size())
        	dialog.pickListener.onPicked(dialog.idTypes.get(dialog.selectedIndex), dialog.selectedIndex);
	}
}
