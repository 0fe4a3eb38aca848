/*
 * Common base of player models such as PlaybackStats and PlayerState.
 */
package com.zalnera.android.data.model.player;

import com.zalnera.android.data.model.BaseModel;

public class PlayerResult extends BaseModel {
	@Override
	public String toString() {
		return null;
	}

}
