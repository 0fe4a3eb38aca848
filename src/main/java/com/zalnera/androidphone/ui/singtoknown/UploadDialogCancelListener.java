/*
 * Dismisses the dialog on click unless a guard is set and canDismiss returns false.
 */
package com.zalnera.androidphone.ui.singtoknown;

import android.view.View;

class UploadDialogCancelListener implements View.OnClickListener {

	final BaseProgressDialog dialog;
	
	UploadDialogCancelListener(BaseProgressDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		boolean canDismiss = dialog.guard == null || dialog.guard.canDismiss();
		if (canDismiss)
			dialog.dismiss();
	}
}
