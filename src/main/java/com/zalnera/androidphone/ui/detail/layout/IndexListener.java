/*
 * Callback that receives a chosen index, such as the state SlideHandler passes after a slide ends.
 */
package com.zalnera.androidphone.ui.detail.layout;

public interface IndexListener {
	void onIndexSelected(int index);
}
