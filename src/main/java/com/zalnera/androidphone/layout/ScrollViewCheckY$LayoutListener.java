package com.zalnera.androidphone.layout;

/**
 * Told each time a ScrollViewCheckY is laid out.
 */
public interface ScrollViewCheckY$LayoutListener {
	void onLayout(boolean changed, int l, int t, int r, int b);
}
