/*
 * Handles the select-all toggle of a DetailDownloadView. It calls reset on the selection view when
 * allSelected is set and refresh otherwise, then updates the selection state. Without a selection
 * view, nothing happens.
 */
package com.zalnera.androidphone.ui.detail.layout;

import android.view.View;

class DownloadToggleClickListener implements View.OnClickListener {

	final DetailDownloadView owner;

	DownloadToggleClickListener(DetailDownloadView owner){
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if(this.owner.selectView == null) return;
		if(this.owner.allSelected){
			this.owner.selectView.reset();
			this.owner.updateSelectState();
		}else{
			this.owner.selectView.refresh();
			this.owner.updateSelectState();
		}
	}

}
