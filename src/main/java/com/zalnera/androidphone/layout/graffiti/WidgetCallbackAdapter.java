/*
 * Links face events to the board: a removed widget is taken out of the layout and the manager, and
 * a selected widget's type is raised; the outside listener is told in both cases.
 */
package com.zalnera.androidphone.layout.graffiti;

class WidgetCallbackAdapter implements WidgetCallback {
    final GraffitiGroupView owner;

    WidgetCallbackAdapter(GraffitiGroupView graffitigroupview)
    {
        owner = graffitigroupview;
    }

	@Override
	public void onWidgetRemoved(BaseWidget widget) {
		if (widget != null) {
			owner.removeView(widget);
			owner.widgetManager.removeWidget(widget);
			if (owner.widgetListener != null)
				owner.widgetListener.onWidgetRemoved(widget);
		}
	}

	@Override
	public void onWidgetSelected(BaseWidget widget) {
		if (widget != null) {
			owner.bringWidgetsToFront(widget.getWidgetType());
			if (owner.widgetListener != null)
				owner.widgetListener.onWidgetSelected(widget);
			
		}
	}

}
