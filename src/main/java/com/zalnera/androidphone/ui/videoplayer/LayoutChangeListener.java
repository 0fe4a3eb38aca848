/*
 * Receives a view's laid-out width and height in pixels and a multi-window flag.
 */
package com.zalnera.androidphone.ui.videoplayer;

public interface LayoutChangeListener {
	
	public void onLayoutChanged(int w, int h, boolean inMultiWindow);

}
