package com.zalnera.androidphone.ui.download;

import android.content.Context;
import android.database.Cursor;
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

import com.zalnera.android.download.extend.DownloadManager;
import com.zalnera.android.download.provider.DownloadInfo;
import com.zalnera.android.util.imageloader.AsyncImageView;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;

/**
 * The "downloaded" tab: one row per finished video, or per channel when several of its episodes are there
 * (video_count, opened as a folder by DownloadItemClickListener).
 */
class DownloadedListAdapter extends CursorAdapter {
	private final CheckedItems<String[]> checked = new CheckedItems<String[]>();

	DownloadedListAdapter(Context context, Cursor cursor) {
		super(context, cursor, false);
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

	/** item: channel id, path and mime type of the checked row. */
	void onItemChecked(long id, long channelId, String path, String mimeType, boolean isChecked) {
		checked.set(id, new String[] {String.valueOf(channelId), path, mimeType}, isChecked, getCount());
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
			checked.items.put(c.getLong(c.getColumnIndexOrThrow("_id")), row(c));
		}
		checked.changed(getCount());
		notifyDataSetChanged();
	}

	void unselectAll() {
		checked.clear(getCount());
		notifyDataSetChanged();
	}

	private static String[] row(Cursor c) {
		return new String[] {String.valueOf(c.getLong(c.getColumnIndexOrThrow("channel_vid"))),
				c.getString(c.getColumnIndexOrThrow("_data")), c.getString(c.getColumnIndexOrThrow("mimetype"))};
	}

	/** Deletes the checked rows with their files: a channel row takes all the channel's finished episodes. */
	void deleteSelected() {
		ArrayList<DownloadInfo> finished = DownloadManager.getInstance(mContext).getFinishedTasks("video");
		for (java.util.Map.Entry<Long, String[]> e : checked.items.entrySet()) {
			long channelId = Long.parseLong(e.getValue()[0]);
			if (channelId > 0) {
				for (DownloadInfo info : finished) {
					if (info.channelVid == channelId) {
						DownloadDeleteUtils.deleteDownloadAndFile(mContext, info.mId, info.mFileName);
					}
				}
			} else {
				DownloadDeleteUtils.deleteDownloadAndFile(mContext, e.getKey(), e.getValue()[1]);
			}
		}
		checked.clear(0);
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(R.layout.download_downloaded_item, parent, false);
		DownloadedItemViewHolder holder = new DownloadedItemViewHolder();
		holder.thumbnail = (AsyncImageView) view.findViewById(R.id.download_item_thumbnail);
		holder.title = (TextView) view.findViewById(R.id.download_item_title);
		holder.icon = (ImageView) view.findViewById(R.id.download_item_folder_icon);
		holder.statusIcon = (ImageView) view.findViewById(R.id.download_item_status_icon);
		holder.size = (TextView) view.findViewById(R.id.download_item_size);
		holder.date = (TextView) view.findViewById(R.id.download_item_date);
		holder.duration = (TextView) view.findViewById(R.id.download_item_duration);
		holder.checkBox = (CheckBox) view.findViewById(R.id.download_item_check);
		view.setTag(holder);
		return view;
	}

	@Override
	public void bindView(View view, Context context, Cursor c) {
		DownloadedItemViewHolder holder = (DownloadedItemViewHolder) view.getTag();
		DownloadInfo info = DownloadInfo.fromCursor(c);
		boolean folder = info.videoCount > 1;
		holder.thumbnail.setImageUrl(info.channelImgurl);
		holder.title.setText(folder ? info.channelName + " (" + info.videoCount + ")" : info.mTitle);
		holder.icon.setVisibility(folder ? View.VISIBLE : View.GONE);
		holder.statusIcon.setVisibility(View.GONE);
		holder.size.setText(Formatter.formatFileSize(context, folder ? c.getLong(c.getColumnIndex("folder_bytes")) : info.mTotalBytes));
		holder.date.setText(DateFormat.format("yyyy-MM-dd", info.mLastMod));
		int seconds = info.channelDuration;
		holder.duration.setText(seconds > 0 ? String.format("%02d:%02d", seconds / 60, seconds % 60) : "");
		holder.checkBox.setOnCheckedChangeListener(null);
		holder.checkBox.setVisibility(checked.editMode ? View.VISIBLE : View.GONE);
		holder.checkBox.setChecked(checked.isChecked(info.mId));
		holder.checkBox.setOnCheckedChangeListener(new DownloadedCheckListener(this, info.mId, info.channelVid,
				info.mFileName, info.mMimeType));
	}
}
