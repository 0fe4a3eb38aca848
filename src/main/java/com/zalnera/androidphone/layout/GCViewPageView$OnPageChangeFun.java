package com.zalnera.androidphone.layout;

/**
 * Told the index of the page a GCViewPageView turned to.
 */
public interface GCViewPageView$OnPageChangeFun {
	void onPageChanged(int position);
}
