package com.zalnera.android.util;

import android.widget.BaseAdapter;

import java.util.List;

/** A list adapter over a list of items; the subclass makes the views. */
public abstract class TemplateAdapter<T> extends BaseAdapter {
	protected List<T> list;

	public TemplateAdapter(List<T> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public T getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
