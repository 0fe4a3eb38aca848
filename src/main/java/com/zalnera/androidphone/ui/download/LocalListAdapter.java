package com.zalnera.androidphone.ui.download;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnera.vas.gamecenter.R;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The "local" tab: the videos found on the device, with thumbnails made by the media engine (at most
 * MAX_TASKS at a time; the rows asked for last are made first).
 */
class LocalListAdapter extends CursorAdapter {
	private static final int MAX_TASKS = 2;
	static final Map<String, Bitmap> thumbnailCache = new HashMap<String, Bitmap>();
	final Context context;
	final AtomicInteger runningTasks = new AtomicInteger();
	final LinkedList<ThumbnailLoadTask> pendingTasks = new LinkedList<ThumbnailLoadTask>();
	final Object taskLock = new Object();
	private final CheckedItems<String> checked = new CheckedItems<String>();

	LocalListAdapter(Context context, Cursor cursor) {
		super(context, cursor, false);
		this.context = context;
	}

	void setSelectionListener(ItemSelectionListener listener) {
		checked.setListener(listener);
	}

	void setEditMode(boolean editMode) {
		checked.editMode = editMode;
		if (!editMode) {
			checked.items.clear();
		}
	}

	void setItemChecked(long id, String path, boolean isChecked) {
		checked.set(id, path, isChecked, getCount());
	}

	void toggleItem(AdapterView<?> parent, View view, int position, long id) {
		CheckBox box = (CheckBox) view.findViewById(R.id.download_item_check);
		box.setChecked(!box.isChecked());
	}

	boolean isAllSelected() {
		return checked.isAll(getCount());
	}

	void selectAll() {
		Cursor c = getCursor();
		for (int i = 0; c != null && c.moveToPosition(i); i++) {
			checked.items.put(c.getLong(c.getColumnIndexOrThrow("_id")), c.getString(c.getColumnIndexOrThrow("_data")));
		}
		checked.changed(getCount());
		notifyDataSetChanged();
	}

	void unselectAll() {
		checked.clear(getCount());
		notifyDataSetChanged();
	}

	/** Deletes the checked files and their media records. */
	void deleteSelected() {
		for (String path : checked.items.values()) {
			if (path != null) {
				new File(path).delete();
				context.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
						MediaStore.MediaColumns.DATA + "=?", new String[] {path});
				thumbnailCache.remove(path);
			}
		}
		checked.clear(0);
	}

	private static String text(Cursor c, String column) {
		int i = c.getColumnIndex(column);
		return i < 0 ? null : c.getString(i);
	}

	private static long number(Cursor c, String column) {
		int i = c.getColumnIndex(column);
		return i < 0 ? 0 : c.getLong(i);
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(R.layout.download_local_item, parent, false);
		LocalListHolder holder = new LocalListHolder(this);
		holder.itemView = view;
		holder.thumbnail = (ImageView) view.findViewById(R.id.download_item_thumbnail);
		holder.titleView = (TextView) view.findViewById(R.id.download_item_title);
		holder.dateView = (TextView) view.findViewById(R.id.download_item_date);
		holder.sizeView = (TextView) view.findViewById(R.id.download_item_size);
		holder.checkBox = (CheckBox) view.findViewById(R.id.download_item_check);
		view.setTag(holder);
		return view;
	}

	@Override
	public void bindView(View view, Context context, Cursor c) {
		LocalListHolder holder = (LocalListHolder) view.getTag();
		long id = number(c, "_id");
		holder.filePath = text(c, "_data");
		String title = text(c, "title");
		holder.titleView.setText(title != null ? title : holder.filePath == null ? "" : new File(holder.filePath).getName());
		holder.dateView.setText(DateFormat.format("yyyy-MM-dd", number(c, "date_modified") * 1000));
		holder.sizeView.setText(Formatter.formatFileSize(context, number(c, "_size")));
		Bitmap cached = thumbnailCache.get(holder.filePath);
		if (cached != null) {
			holder.thumbnail.setImageBitmap(cached);
		} else if (holder.filePath != null) {
			holder.thumbnail.setImageResource(R.drawable.default_image_horizontal);
			ThumbnailLoadTask task = new ThumbnailLoadTask(this, holder.filePath, holder);
			if (runningTasks.get() < MAX_TASKS) {
				runningTasks.incrementAndGet();
				task.execute();
			} else {
				synchronized (taskLock) {
					pendingTasks.add(task);
				}
			}
		}
		holder.checkBox.setOnCheckedChangeListener(null);
		holder.checkBox.setVisibility(checked.editMode ? View.VISIBLE : View.GONE);
		holder.checkBox.setChecked(checked.isChecked(id));
		holder.checkBox.setOnCheckedChangeListener(new LocalItemCheckListener(this, id, holder.filePath));
	}
}
