/*
 * Turns the data-rate arrow of the DetailDownloadView back down when the rate dialog closes. It
 * reaches the view through the click listener that opened the dialog.
 */
package com.zalnera.androidphone.ui.detail.layout;

import android.content.DialogInterface;

import com.zalnera.vas.gamecenter.R;

class DownloadDialogDismissListener implements DialogInterface.OnDismissListener {

	final DownloadDialogClickListener owner;

	DownloadDialogDismissListener(DownloadDialogClickListener owner){
		this.owner = owner;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		this.owner.owner.dataRateImage.setImageResource(R.drawable.triangle_black_down);
	}
}
