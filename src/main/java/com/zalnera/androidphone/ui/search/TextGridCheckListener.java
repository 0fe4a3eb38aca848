/*
 * Forwards each check-state change of one grid cell to the adapter's setItemSelected, using the
 * position fixed at construction.
 */
package com.zalnera.androidphone.ui.search;

import android.widget.CompoundButton;

class TextGridCheckListener implements CompoundButton.OnCheckedChangeListener {

	final TextGridAdapter adapter;
	private final int position;

	TextGridCheckListener(TextGridAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		adapter.setItemSelected(position, isChecked);
	}
}
