/*
 * Confirm button handler that dismisses the picker and then passes selectedIndex to the callback,
 * but only if one was set.
 */
package com.zalnera.androidphone.ui.usercenter;

import android.view.View;

class GenderConfirmListener implements View.OnClickListener {
	final GenderPickerDialog dialog;

	GenderConfirmListener(GenderPickerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// 回调
		if (dialog.listener != null) {
			dialog.listener.onGenderSelected(dialog.selectedIndex);
		}
	}
}
