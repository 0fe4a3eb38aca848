/*
 * Cancel-button click handler that cancels the address picker dialog it was created with.
 */
package com.zalnera.androidphone.ui.usercenter;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final AddressPickerDialog owner;

	CancelClickListener(AddressPickerDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.cancel();
	}
}
