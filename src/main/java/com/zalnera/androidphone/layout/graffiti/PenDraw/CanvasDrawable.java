/*
 * Lets history items redraw themselves onto a given canvas.
 */
package com.zalnera.androidphone.layout.graffiti.PenDraw;

import android.graphics.Canvas;

public interface CanvasDrawable {
	public void draw(Canvas canvasView);
}
