/*
 * Callback for adding a task in toggleDownload. It cancels the owner's current toast, then shows a
 * success or failure toast, refreshing the list and badge on success.
 */
package com.zalnera.androidphone.ui.detail.views;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.BaseAdapter;

import com.zalnera.android.download.extend.DownloadManager;
import com.zalnera.android.download.extend.IDownloadListener;
import com.zalnera.vas.gamecenter.R;

class DownloadTaskListener extends IDownloadListener.SimpleOnDownloadListener {

	final BasePlaySelectView owner;
	
	private final DownloadManager manager;
	private final BaseAdapter adapter;

	DownloadTaskListener(BasePlaySelectView owner, DownloadManager manager, BaseAdapter adapter) {
		this.owner = owner;
		this.manager = manager;
		this.adapter = adapter;
	}
	
	@Override
	public void onTaskAdd(int taskID) {
		if (owner.toast != null) {
			owner.toast.cancel();
			owner.toast = null;
		}

		// A negative task id means the task was not added.
		if (taskID >= 0) {
			// Clears this task's listener so later events for it no longer reach this object or
			// its adapter.
			manager.setDownloadListener(taskID, null);
			adapter.notifyDataSetChanged();
			SpannableString addDownloadText = new SpannableString("已添加下载，请至离线下载查看");
			// Colours characters 8 to 11 of the message, the four-character screen name; the
			// indices must change if the text changes.
			addDownloadText.setSpan(new ForegroundColorSpan(owner.getContext().getResources().getColor(R.color.new_blue)), 8, 12, 0);
			owner.toast = owner.showToast(addDownloadText, owner.getContext());
			owner.refreshBadge();
			
		} else {
			owner.toast = owner.showToast("添加下载失败", owner.getContext());
		}
	}

}
