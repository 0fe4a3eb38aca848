/*
 * Forwards events from a text face: edit reopens the input dialog, and select and delete go to the
 * widget's installed callback.
 */
package com.zalnera.androidphone.layout.graffiti;

class TextFaceListener implements FaceListener {
	final TextFaceWidget widget;

	TextFaceListener(TextFaceWidget widget)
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
		widget.showInputDialog();
	}

	@Override
	public void onDelete() {
		if (widget.listener != null) {
			widget.listener.onWidgetRemoved(widget);
		}
	}


}
