/*
 * Keeps a lazily created list of data set observers so that subclasses can call notifyDataChanged
 * to tell every registered observer about a change; getItemView returns null unless a subclass
 * overrides it.
 */
package com.zalnera.androidphone.layout.wheelview.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.List;

/**
 * Abstract wheel adapter provides common functionality for adapters.
 */
public abstract class AbstractWheelAdapter implements WheelAdapter {

	// Observers
	private List<DataSetObserver> observers;	
	
	@Override
	public View getItemView(View convertView, ViewGroup parent) {
		return null;
	}

	/**
	 * Notifies observers about data changing
	 */
	public void notifyDataChanged() {
		if (observers != null) {
			for (DataSetObserver observer : observers) {
				observer.onChanged();
			}
		}
	}	
	
	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		// The list exists only after the first registration, so notify and unregister both treat
		// null as having no observers.
		if (observers == null) {
			observers = new LinkedList<DataSetObserver>();
		}
		// Registering the same observer twice adds it twice, so it is told twice per change; one
		// unregister removes only one entry.
		observers.add(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		if (observers != null) {
			observers.remove(observer);
		}
	}


}
