/*
 * Closes the rating dialog stored on the owning MarkClickListener's view when the cancel button is
 * tapped.
 */
package com.zalnera.androidphone.ui.detail.layout;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	CancelClickListener(MarkClickListener markClickListener) {
		this.parent = markClickListener;
	}

	final MarkClickListener parent;

	@Override
	public void onClick(View v) {
		parent.view.dialog.dismiss();
	}
}
