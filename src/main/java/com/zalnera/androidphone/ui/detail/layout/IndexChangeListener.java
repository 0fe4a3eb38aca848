/*
 * Callback that receives an index through onIndexChanged.
 */
package com.zalnera.androidphone.ui.detail.layout;

public interface IndexChangeListener {

	void onIndexChanged(int index);

}
