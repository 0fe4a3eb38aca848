/*
 * Refreshes the owning DetailDownloadView's selection state through updateSelectState whenever the
 * selection view reports a change.
 */
package com.zalnera.androidphone.ui.detail.layout;

import com.zalnera.androidphone.ui.detail.layout.select.OnSelectionChangedListener;

class SelectCallbackAdapter implements OnSelectionChangedListener {

	final DetailDownloadView owner;

	SelectCallbackAdapter(DetailDownloadView owner){
		this.owner = owner;
	}

	@Override
	public void onChanged() {
		this.owner.updateSelectState();
	}

}
