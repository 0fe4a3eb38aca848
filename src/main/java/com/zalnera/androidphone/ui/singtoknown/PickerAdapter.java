/*
 * Fills the ID-type wheel with rows from the picker's idTypes list using the picker item layout.
 * The row at the picker's selectedIndex is colored white and every other row grey.
 */
package com.zalnera.androidphone.ui.singtoknown;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnera.androidphone.layout.wheelview.adapter.WheelTextAdapter;
import com.zalnera.vas.gamecenter.R;

class PickerAdapter extends WheelTextAdapter {

	final IdTypePicker dialog;

	protected PickerAdapter(IdTypePicker dialog, Context context) {
		super(context, R.layout.picker_item);
		this.dialog = dialog;
		setItemTextResource(R.id.tv_item);
	}

	@Override
	public View getItem(int index, View view, ViewGroup viewGroup) {
		view = super.getItem(index, view, viewGroup);
		TextView textView = (TextView) view.findViewById(R.id.tv_item);
		// Coloring depends on selectedIndex, so the wheel must be refreshed after that index
		// changes, which WheelScrollListener does when scrolling stops.
		if (dialog.selectedIndex == index) {
			textView.setTextColor(Color.WHITE);
		} else {
			textView.setTextColor(Color.parseColor("#7A7A7A"));
		}
		return view;
	}

	@Override
	protected CharSequence getItemText(int index) {
		return dialog.idTypes.get(index);
	}

	@Override
	public int getItemsCount() {
		return dialog.idTypes.size();
	}
}
