package com.zalnera.androidphone.ui.download;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalnera.android.download.extend.BaseNotificationHandler;
import com.zalnera.android.download.extend.DownloadManager;
import com.zalnera.android.download.provider.DownloadInfo;
import com.zalnera.android.util.imageloader.AsyncImageView;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;

/**
 * The "downloading" tab: one row per unfinished task with its progress, size, speed and state; a tap on the
 * picture plays what has arrived so far.
 */
class DownloadingListAdapter extends BaseAdapter {
	final Context context;
	private ArrayList<DownloadInfo> tasks = new ArrayList<DownloadInfo>();
	private final CheckedItems<DownloadInfo> checked = new CheckedItems<DownloadInfo>();

	DownloadingListAdapter(Context context) {
		this.context = context;
	}

	void setSelectionListener(ItemSelectionListener listener) {
		checked.setListener(listener);
	}

	void setTasks(ArrayList<DownloadInfo> tasks) {
		this.tasks = tasks == null ? new ArrayList<DownloadInfo>() : tasks;
		checked.items.keySet().retainAll(ids());
	}

	private ArrayList<Long> ids() {
		ArrayList<Long> ids = new ArrayList<Long>();
		for (DownloadInfo info : tasks) {
			ids.add((long) info.mId);
		}
		return ids;
	}

	void setEditMode(boolean editMode) {
		checked.editMode = editMode;
		if (!editMode) {
			checked.items.clear();
		}
	}

	void onItemChecked(DownloadInfo info, boolean isChecked) {
		checked.set(info.mId, info, isChecked, getCount());
	}

	void toggleItem(AdapterView<?> parent, View view, int position, long id) {
		DownloadInfo info = getItem(position);
		onItemChecked(info, !checked.isChecked(info.mId));
		notifyDataSetChanged();
	}

	boolean isAllSelected() {
		return checked.isAll(getCount());
	}

	void selectAll() {
		for (DownloadInfo info : tasks) {
			checked.items.put((long) info.mId, info);
		}
		checked.changed(getCount());
		notifyDataSetChanged();
	}

	void unselectAll() {
		checked.clear(getCount());
		notifyDataSetChanged();
	}

	/** Stops and removes the checked tasks with their partial files. */
	void deleteSelected() {
		DownloadManager manager = DownloadManager.getInstance(context);
		for (Long id : new ArrayList<Long>(checked.items.keySet())) {
			manager.deleteTask(id.intValue(), false);
		}
		checked.clear(0);
	}

	@Override
	public int getCount() {
		return tasks.size();
	}

	@Override
	public DownloadInfo getItem(int position) {
		return tasks.get(position);
	}

	@Override
	public long getItemId(int position) {
		return tasks.get(position).mId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DownloadingItemViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.download_downloading_item, parent, false);
			holder = new DownloadingItemViewHolder(this);
			holder.thumbnail = (AsyncImageView) convertView.findViewById(R.id.download_item_thumbnail);
			holder.title = (TextView) convertView.findViewById(R.id.download_item_title);
			holder.progressBar = (ProgressBar) convertView.findViewById(R.id.download_item_progress);
			holder.statusIcon = (ImageView) convertView.findViewById(R.id.download_item_status_icon);
			holder.size = (TextView) convertView.findViewById(R.id.download_item_size);
			holder.speed = (TextView) convertView.findViewById(R.id.download_item_speed);
			holder.status = (TextView) convertView.findViewById(R.id.download_item_status);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.download_item_check);
			convertView.setTag(holder);
		} else {
			holder = (DownloadingItemViewHolder) convertView.getTag();
		}
		DownloadInfo info = getItem(position);
		holder.thumbnail.setImageUrl(info.channelImgurl);
		holder.thumbnail.setOnClickListener(new DownloadingPlayClickListener(this, info));
		holder.title.setText(info.mTitle);
		int percent = info.mTotalBytes > 0 ? (int) (info.mCurrentBytes * 100 / info.mTotalBytes) : 0;
		holder.progressBar.setProgress(percent);
		holder.size.setText(Formatter.formatFileSize(context, info.mCurrentBytes) + "/"
				+ (info.mTotalBytes > 0 ? Formatter.formatFileSize(context, info.mTotalBytes) : "--"));
		holder.speed.setText(info.mControl == DownloadInfo.CONTROL_RUN
				? Formatter.formatFileSize(context, info.mSpeedBytes) + "/s" : "");
		holder.status.setText(BaseNotificationHandler.statusText(info));
		holder.statusIcon.setImageResource(info.mControl == DownloadInfo.CONTROL_RUN ? R.drawable.download_run
				: info.mControl == DownloadInfo.CONTROL_WAIT ? R.drawable.download_wait : R.drawable.download_pause);
		holder.checkBox.setOnCheckedChangeListener(null);
		holder.checkBox.setVisibility(checked.editMode ? View.VISIBLE : View.GONE);
		holder.checkBox.setChecked(checked.isChecked(info.mId));
		holder.checkBox.setOnCheckedChangeListener(new DownloadingCheckListener(this, info));
		return convertView;
	}
}
