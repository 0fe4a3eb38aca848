/*
 * Opens the data rate dialog of a DetailDownloadView and passes it the view's current selectMode.
 * The arrow image points up while the dialog is open. A chosen rate goes to
 * DownloadSelectionListener, and on close DownloadDialogDismissListener turns the arrow back down.
 */
package com.zalnera.androidphone.ui.detail.layout;

import android.view.View;

import com.zalnera.androidphone.ui.detail.dialog.DataRateDialog;
import com.zalnera.vas.gamecenter.R;

class DownloadDialogClickListener implements View.OnClickListener {

	final DetailDownloadView owner;

	DownloadDialogClickListener(DetailDownloadView owner){
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		this.owner.dataRateImage.setImageResource(R.drawable.triangle_black_up);
		DataRateDialog dataRateDialog = new DataRateDialog(this.owner.context, this.owner.selectMode, new DownloadSelectionListener(this));
		dataRateDialog.setOnDismissListener(new DownloadDialogDismissListener(this));
		dataRateDialog.show();
	}

}
