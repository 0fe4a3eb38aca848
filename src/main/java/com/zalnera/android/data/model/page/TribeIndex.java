/*
 * Base model for parsed page items, carrying one integer index that defaults to zero.
 */
package com.zalnera.android.data.model.page;

import com.zalnera.android.data.model.BaseModel;

public class TribeIndex extends BaseModel {
	private int index;

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	@Override
	public String toString() {
		return null;
	}

}
