/*
 * On confirm, passes the names of the province at provinceIndex and the city at cityIndex to the
 * dialog's callback if one is set, then dismisses the dialog either way.
 */
package com.zalnera.androidphone.ui.usercenter;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
	final AddressPickerDialog owner;

	ConfirmClickListener(AddressPickerDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		if (owner.callback != null) {
			owner.callback.onLocationSelected(
					owner.provinces.get(owner.provinceIndex).name,
					owner.currentCities.get(owner.cityIndex).name);
		}
		owner.dismiss();
	}
}
