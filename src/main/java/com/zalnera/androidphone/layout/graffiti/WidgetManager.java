/*
 * Keeps the board's widgets in insertion order and applies the per-type count limits from
 * GraffitiSettings. The type queries return new filtered lists each call, so callers can change
 * them without touching the stored list.
 */
package com.zalnera.androidphone.layout.graffiti;

import java.util.ArrayList;

public class WidgetManager {
	
	private ArrayList<BaseWidget> widgets;
	
	final GraffitiGroupView view;
	
	protected WidgetManager(GraffitiGroupView _view) {
		view = _view;
		widgets = new ArrayList<BaseWidget>();
	}
	
	public ArrayList<BaseWidget> getWidgets() {
		return widgets;
	}
	
	/**
	 * Checks the limit with the inherited widgetType field, not getWidgetType, and returns false
	 * when the widget is null or its type is full.
	 */
	public boolean addWidget(BaseWidget widget) {
		boolean result = true;
		if (widgets == null || widget == null || !canAddWidget(widget.widgetType)) {
			result = false;
		} else 
			widgets.add(widget);
		
		return result;
	}
	
	/**
	 * Passes the current count of that type to GraffitiSettings, which decides whether one more is
	 * allowed.
	 */
	public boolean canAddWidget(GraffitiType type) {
		ArrayList<BaseWidget> list = getWidgetsOfType(type);
		if (list != null) {
			return GraffitiSettings.isToolAllowed(type, list.size());
		}
		return true;
	}
	
	public ArrayList<BaseWidget> getWidgetsOfType(GraffitiType type) {
		if (widgets != null) {
			ArrayList<BaseWidget> result = new ArrayList<BaseWidget>();
			final int size = widgets.size();
			for (int i=0; i<size; i++) {
				if (widgets.get(i).getWidgetType() == type) {
					result.add(widgets.get(i));
				}
			}
			return result;
		}
		return null;
	}

	public void refreshAll() {
		if (widgets != null) {
			final int size = widgets.size();
			for (int i=0; i<size; i++) {
				widgets.get(i).release();
			}
		}
	}

	/**
	 * The result is true whenever at least one widget of the same type is held, whatever
	 * ArrayList.remove finds for this exact instance.
	 */
	public boolean removeWidget(BaseWidget widget) {
		boolean result = false;
		if (widgets != null && widget != null && getWidgetsOfType(widget.getWidgetType()).size() > 0) {
			widgets.remove(widget);
			result = true;
		}
		
		return result;
	}

	public ArrayList<BaseWidget> getWidgetsExcludingType(GraffitiType type) {
		if (widgets != null) {
			ArrayList<BaseWidget> result = new ArrayList<BaseWidget>();
			final int size = widgets.size();
			for (int i=0; i<size; i++) {
				if (widgets.get(i).getWidgetType() != type) {
					result.add(widgets.get(i));
				}
			}
			return result;
		}
		return null;
	}

}
