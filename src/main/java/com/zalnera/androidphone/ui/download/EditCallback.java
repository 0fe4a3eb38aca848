package com.zalnera.androidphone.ui.download;

/** Told of a row tapped in edit mode (the cursor is on it). */
interface EditCallback {
	void onEdit(android.database.Cursor cursor);
}
