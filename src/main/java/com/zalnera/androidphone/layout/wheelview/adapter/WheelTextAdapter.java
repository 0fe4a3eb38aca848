package com.zalnera.androidphone.layout.wheelview.adapter;

import android.content.Context;

/**
 * The name some pickers give TextWheelAdapter.
 */
public abstract class WheelTextAdapter extends TextWheelAdapter {

	protected WheelTextAdapter(Context context, int itemResource) {
		super(context, itemResource);
	}
}
