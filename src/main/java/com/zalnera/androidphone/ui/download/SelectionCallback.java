package com.zalnera.androidphone.ui.download;

/** Told of the row selected in edit mode. */
interface SelectionCallback {
	void onSelect(int position);
}
