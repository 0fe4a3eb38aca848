/*
 * Flips the given ToggleButton on each click, so tapping the whole bundle row in the update dialog
 * toggles its checkbox.
 */
package com.zalnera.androidphone.update;

import android.view.View;
import android.widget.ToggleButton;

class CheckBoxToggleListener implements View.OnClickListener {
	private final ToggleButton checkBox;

	CheckBoxToggleListener(ToggleButton checkBox) {
		this.checkBox = checkBox;
	}

	@Override
	public void onClick(View v) {
		checkBox.setChecked(!checkBox.isChecked());
	}
}
