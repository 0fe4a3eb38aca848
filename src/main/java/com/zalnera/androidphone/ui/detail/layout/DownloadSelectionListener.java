/*
 * Applies a rate picked in the data rate dialog to the DetailDownloadView. A mode of -1 is
 * ignored; any other mode is stored as selectMode.
 */
package com.zalnera.androidphone.ui.detail.layout;

import com.zalnera.androidphone.ui.detail.dialog.RateSelectListener;

class DownloadSelectionListener implements RateSelectListener {

	final DownloadDialogClickListener owner;

	DownloadSelectionListener(DownloadDialogClickListener owner){
		this.owner = owner;
	}

	@Override
	public void onRateChanged(int mode) {
		if(mode == -1) return;
		this.owner.owner.selectMode = mode;
		// Modes 0 to 2 show the rateNames entry at the same index, so mode 2 shows
		// rateNames.get(2). Other modes are stored but leave the label unchanged.
		switch(this.owner.owner.selectMode){
		case 0:
			this.owner.owner.dataRateText.setText((CharSequence)this.owner.owner.rateNames.get(0));
			break;
		case 1:
			this.owner.owner.dataRateText.setText((CharSequence)this.owner.owner.rateNames.get(1));
			break;
		case 2:
			this.owner.owner.dataRateText.setText((CharSequence)this.owner.owner.rateNames.get(2));
			break;
		}

	}

}
