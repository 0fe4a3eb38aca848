/*
 * Forwards select and delete events from a picture face to the callback the group view installed
 * on the widget; start, done and edit do nothing.
 */
package com.zalnera.androidphone.layout.graffiti;

class PicFaceListener implements FaceListener {
	final PicFaceWidget widget;

	PicFaceListener(PicFaceWidget widget)
    {
        this.widget = widget;
    }

	@Override
	public void onStart() {
		
		}

	@Override
	public void onSelect() {
		if (widget.listener != null)
			widget.listener.onWidgetSelected(widget);
	}

	@Override
	public void onDone() {
		
	}

	@Override
	public void onEdit() {
		
	}

	@Override
	public void onDelete() {
		if (widget.listener != null) {
			widget.listener.onWidgetRemoved(widget);
		}
	}


}
