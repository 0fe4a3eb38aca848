package com.zalnera.androidphone.ui.download;

import android.content.Context;
import android.database.Cursor;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The videos downloaded from shared devices: one row each, with a check box in edit mode. selectedItems holds the
 * checked rows by _id (mime type, path and channel id, as DmpItemCheckListener stores them).
 */
class DownloadDMPListAdapter extends CursorAdapter {
	final HashMap<Long, HashMap<String, Object>> selectedItems = new HashMap<Long, HashMap<String, Object>>();
	boolean allSelected;
	private boolean editMode;
	private ItemSelectionListener listener;

	DownloadDMPListAdapter(Context context, Cursor cursor) {
		super(context, cursor, false);
	}

	void setSelectionListener(ItemSelectionListener listener) {
		this.listener = listener;
	}

	void setEditMode(boolean editMode) {
		this.editMode = editMode;
		if (!editMode) {
			selectedItems.clear();
			allSelected = false;
		}
		notifyDataSetChanged();
	}

	/** Tells the listener how many rows are checked and whether that is all of them. */
	void refreshSelection() {
		allSelected = getCount() > 0 && selectedItems.size() >= getCount();
		if (listener != null) {
			listener.onItemChecked(selectedItems.size(), allSelected);
		}
	}

	/** Checks every row, or none when all are checked already. */
	void toggleSelectAll() {
		if (allSelected) {
			selectedItems.clear();
		} else {
			Cursor c = getCursor();
			for (int i = 0; c != null && c.moveToPosition(i); i++) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("mimeType", c.getString(c.getColumnIndexOrThrow("mimetype")));
				map.put("path", c.getString(c.getColumnIndexOrThrow("_data")));
				map.put("channelId", Long.valueOf(c.getLong(c.getColumnIndexOrThrow("channel_vid"))));
				selectedItems.put(Long.valueOf(c.getLong(c.getColumnIndexOrThrow("_id"))), map);
			}
		}
		refreshSelection();
		notifyDataSetChanged();
	}

	/** Deletes the checked rows with their files. */
	void deleteSelected() {
		for (Long id : new ArrayList<Long>(selectedItems.keySet())) {
			DownloadDeleteUtils.deleteDownloadAndFile(mContext, id, (String) selectedItems.get(id).get("path"));
		}
		selectedItems.clear();
		refreshSelection();
	}

	/** In edit mode a tap checks or unchecks the row; otherwise it plays the file. */
	void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (editMode) {
			getCursor().moveToPosition(position);
			CheckBox box = ((DmpItemHolder) view.getTag()).checkBox;
			box.setChecked(!box.isChecked());
		} else {
			new LocalItemClickListener(mContext, getCursor()).onItemClick(parent, view, position, id);
		}
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(R.layout.download_local_item, parent, false);
		DmpItemHolder holder = new DmpItemHolder();
		holder.titleView = (TextView) view.findViewById(R.id.download_item_title);
		holder.sizeView = (TextView) view.findViewById(R.id.download_item_size);
		holder.checkBox = (CheckBox) view.findViewById(R.id.download_item_check);
		view.setTag(holder);
		return view;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		DmpItemHolder holder = (DmpItemHolder) view.getTag();
		long id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
		holder.titleView.setText(cursor.getString(cursor.getColumnIndexOrThrow("title")));
		holder.sizeView.setText(Formatter.formatFileSize(context, cursor.getLong(cursor.getColumnIndexOrThrow("total_bytes"))));
		holder.checkBox.setOnCheckedChangeListener(null);
		holder.checkBox.setVisibility(editMode ? View.VISIBLE : View.GONE);
		holder.checkBox.setChecked(selectedItems.containsKey(Long.valueOf(id)));
		holder.checkBox.setOnCheckedChangeListener(new DmpItemCheckListener(this, cursor));
	}
}
