/*
 * Forwards a click to the owning DetailDownloadView's listener through onAction; with no listener
 * set, the click does nothing.
 */
package com.zalnera.androidphone.ui.detail.layout;

import android.view.View;

class DownloadActionClickListener implements View.OnClickListener {

	final DetailDownloadView owner;

	DownloadActionClickListener(DetailDownloadView owner){
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if(this.owner.listener != null) this.owner.listener.onAction();
	}

}
