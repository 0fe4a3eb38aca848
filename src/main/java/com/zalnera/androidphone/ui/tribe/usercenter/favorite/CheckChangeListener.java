/*
 * Mirrors a row checkbox into the adapter's selection array: checking stores 1 and unchecking
 * stores 0 at the row position fixed when the listener was made, then every stored state is
 * logged. The adapter attaches a fresh listener each time a row is bound, so a recycled checkbox
 * writes to its current row.
 */
package com.zalnera.androidphone.ui.tribe.usercenter.favorite;

import android.widget.CompoundButton;

import com.zalnera.android.util.LogUtils;

class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
	
	private final int position;
	
	
	final TribeFavoriteListAdapter adapter;
	
	CheckChangeListener(TribeFavoriteListAdapter adapter, int position){
		super();
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			this.adapter.selection.setState(position, 1);
			
			for (int i = 0; i< this.adapter.selection.states.length; i++) {
				LogUtils.error("tribe---list item: " + this.adapter.selection.states[i]);
			}
		} else {
			this.adapter.selection.setState(position, 0);
			for (int i = 0; i< this.adapter.selection.states.length; i++) {
				LogUtils.error("tribe---list item: " + this.adapter.selection.states[i]);
			}
		}
	}
}
