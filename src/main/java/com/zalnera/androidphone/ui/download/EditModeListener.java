/*
 * Receives the effective edit-mode flag from setEditMode, which is false whenever the list is
 * empty.
 */
package com.zalnera.androidphone.ui.download;

public interface EditModeListener {

	void onEditModeChanged(boolean isEditMode);
	
}
