/*
 * Checkbox listener for one row of DownloadedAppGameFolderAdapter. The constructor records the
 * shared cursor's current position. Each check change moves the cursor back to that row before
 * reading it, so other users of the cursor find it on this row afterwards.
 */
package com.zalnera.androidphone.ui.download;

import android.database.Cursor;
import android.widget.CompoundButton;

import com.zalnera.android.util.LogUtils;

import java.util.HashMap;

/**
 * Adds or removes the cursor row current at construction in the adapter's checkedItems, keyed by _id.
 */
class DownloadedCheckChangeListener implements
		CompoundButton.OnCheckedChangeListener {
	
	final DownloadedAppGameFolderAdapter adapter;
	private final Cursor cursor;
	private final int position;

	DownloadedCheckChangeListener(DownloadedAppGameFolderAdapter adapter, Cursor cursor) {
		this.adapter = adapter;
		this.cursor = cursor;
		// Capturing the position at construction ties this listener to the row being bound at that
		// moment, even though the shared cursor moves on.
		this.position = cursor.getPosition();
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		try {
			// Reads the row the cursor was positioned on when this listener was created.
			this.cursor.moveToPosition(this.position);
			long id = this.cursor.getLong(this.cursor.getColumnIndexOrThrow("_id"));

			// A checked row is stored as a map with the keys "mimeType", "path" and "channelId".
			// An unchecked row is removed by id, and removing an id that is absent has no effect.
			if (isChecked) {
				HashMap<String, Object> itemMap = new HashMap<String, Object>();
				String path = this.cursor.getString(this.cursor
						.getColumnIndexOrThrow("_data"));
				String mimeType = this.cursor.getString(this.cursor
						.getColumnIndexOrThrow("mimetype"));
				long channelId = this.cursor.getLong(this.cursor
						.getColumnIndexOrThrow("channel_vid"));
				itemMap.put("mimeType", mimeType);
				itemMap.put("path", path);
				itemMap.put("channelId", channelId);
				this.adapter.checkedItems.put(id, itemMap);
			} else {
				this.adapter.checkedItems.remove(id);
			}
		} catch (Exception e) {
			LogUtils.error(e.getMessage());
		}
	};
	
}
