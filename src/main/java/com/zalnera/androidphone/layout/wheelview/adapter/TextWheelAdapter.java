package com.zalnera.androidphone.layout.wheelview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A wheel adapter of texts: each item is the layout itemResource (a plain TextView when none) whose
 * TextView itemTextResource (the root when none) shows getItemText(index).
 */
public abstract class TextWheelAdapter extends AbstractWheelAdapter {

	protected final Context context;
	private final int itemResource;
	private int itemTextResource;

	protected TextWheelAdapter(Context context, int itemResource) {
		this.context = context;
		this.itemResource = itemResource;
	}

	public void setItemTextResource(int itemTextResource) {
		this.itemTextResource = itemTextResource;
	}

	protected abstract CharSequence getItemText(int index);

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}
		View view = convertView;
		if (view == null) {
			view = itemResource != 0 ? LayoutInflater.from(context).inflate(itemResource, parent, false) : new TextView(context);
		}
		TextView text = (TextView) (itemTextResource != 0 ? view.findViewById(itemTextResource) : view);
		text.setText(getItemText(index));
		return view;
	}
}
