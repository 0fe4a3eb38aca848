/*
 * Switches the screen back to the phone registration form, clearing its inputs first.
 */
package com.zalnera.androidphone.ui.singtoknown;

import android.view.View;

class ToggleViewClickListener implements android.view.View.OnClickListener{

	ToggleViewClickListener(RegisterStepTwoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Inputs are reset on every click, even when the form is already visible.
		activity.resetInputs();
		if(activity.phoneRegisterLayout.getVisibility() != View.VISIBLE)
		{
			activity.phoneRegisterLayout.setVisibility(View.VISIBLE);
			activity.registerCompleteLayout.setVisibility(View.GONE);
		}
	}

	final RegisterStepTwoActivity activity;
}
