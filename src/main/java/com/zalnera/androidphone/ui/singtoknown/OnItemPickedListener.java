/*
 * Callback for a picker choice, giving the chosen label and its position in the list.
 */
package com.zalnera.androidphone.ui.singtoknown;

public interface OnItemPickedListener {

	public abstract void onPicked(String id, int index);

}
