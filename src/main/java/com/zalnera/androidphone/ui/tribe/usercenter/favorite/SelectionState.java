/*
 * Holds one int per list row, 1 for selected and 0 for not, which the adapter sizes with
 * initStates and the checkbox listeners update by row position.
 */
package com.zalnera.androidphone.ui.tribe.usercenter.favorite;

import com.zalnera.android.util.LogUtils;

class SelectionState {

	int[] states;

	final TribeFavoriteListAdapter adapter;

	SelectionState(TribeFavoriteListAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	public int getState(int position) {
		// A missing array or a position past its end reads as -1, which callers treat as not
		// selected.
		if (this.states != null && position < this.states.length) {
			return this.states[position];
		} else {

			if (this.states != null) {
				LogUtils.error("data error --- pos: " + position + "  count: "
						+ this.states.length);
			} else {
				LogUtils.error("data error ---selectedList null ");
			}
			return -1;
		}
	}

	public void setState(int position, int state) {
		// Positions outside the array are ignored without an error.
		if (this.states != null && position < this.states.length && position >= 0) {
			this.states[position] = state;
		}
	}

	public boolean allSelected() {
		// An empty array counts as all selected; a null one does not.
		boolean result = false;
		if (this.states != null) {
			for (int i = 0; i < this.states.length; i++) {
				if (this.states[i] == 0) {
					return result;
				}
			}
			result = true;
		}
		return result;
	}

	public void fillStates(int state) {
		if (this.states != null) {
			int count = this.states.length;
			for (int i = 0; i < count; i++) {
				this.states[i] = state;
			}
		}
	}

	public void initStates(int count, int state) {

		this.states = new int[count];
		for (int i = 0; i < count; i++) {
			this.states[i] = state;
		}
	}
}
