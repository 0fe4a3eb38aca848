/*
 * Text adapter that feeds the city wheel from the dialog's currentCities list, one row per city
 * name. It colours the row at cityIndex white and every other row grey.
 */
package com.zalnera.androidphone.ui.usercenter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnera.vas.gamecenter.R;

class CityWheelAdapter extends
		com.zalnera.androidphone.layout.wheelview.adapter.TextWheelAdapter {
	final AddressPickerDialog owner;

	protected CityWheelAdapter(AddressPickerDialog owner, Context context) {
		super(context, R.layout.picker_item);
		this.owner = owner;
		setItemTextResource(R.id.tv_item);
	}

	@Override
	public View getItem(int index, View cachedView, ViewGroup parent) {
		View view = super.getItem(index, cachedView, parent);
		TextView tv = (TextView) view.findViewById(R.id.tv_item);
		// The colour depends on cityIndex, not on the wheel's position, so rows are recoloured
		// only after a listener updates the index and calls notifyDataChanged.
		if (owner.cityIndex == index) {
			tv.setTextColor(Color.WHITE);
		} else {
			tv.setTextColor(Color.parseColor("#7A7A7A"));
		}
		return view;
	}

	@Override
	public int getItemsCount() {
		// The count is read live from currentCities. updateCities refills that list and then binds
		// a new adapter.
		return owner.currentCities.size();
	}

	@Override
	protected CharSequence getItemText(int index) {
		return owner.currentCities.get(index).name;
	}

}
