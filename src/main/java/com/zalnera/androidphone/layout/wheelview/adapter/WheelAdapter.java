package com.zalnera.androidphone.layout.wheelview.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * The items of a wheel.
 */
public interface WheelAdapter {
	int getItemsCount();

	/** The view of item index; convertView is a former item view that may be reused. */
	View getItem(int index, View convertView, ViewGroup parent);

	/** The view shown where there is no item (above the first, below the last); null for none. */
	View getItemView(View convertView, ViewGroup parent);

	void registerDataSetObserver(DataSetObserver observer);

	void unregisterDataSetObserver(DataSetObserver observer);
}
