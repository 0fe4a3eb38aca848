/*
 * Receives the picked rate: 0, 1 or 2, or -1 for any other view.
 */
package com.zalnera.androidphone.ui.detail.dialog;

public interface RateSelectListener {

	public void onRateChanged(int pos);
}
