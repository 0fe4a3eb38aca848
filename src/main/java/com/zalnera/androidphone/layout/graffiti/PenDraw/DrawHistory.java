package com.zalnera.androidphone.layout.graffiti.PenDraw;

import java.util.ArrayList;

/**
 * The strokes drawn on the canvas, oldest first, so that undo can redraw all but the last.
 */
class DrawHistory {

	private final ArrayList<CanvasDrawable> items = new ArrayList<CanvasDrawable>();

	void add(CanvasDrawable drawable) {
		items.add(drawable);
	}

	boolean canUndo() {
		return !items.isEmpty();
	}

	void removeLast() {
		if (!items.isEmpty()) {
			items.remove(items.size() - 1);
		}
	}

	ArrayList<CanvasDrawable> getItems() {
		return items;
	}

	void clear() {
		items.clear();
	}
}
