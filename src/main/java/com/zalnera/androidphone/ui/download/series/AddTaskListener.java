/*
 * Callback that toggleDownload hands to DownloadManager.addTask, run once the manager reports the
 * new task's id. It first cancels any toast the view is showing. For an id of zero or more it
 * detaches itself from the task, redraws the list so the row shows its new state, shows a toast
 * with part of its text tinted, and refreshes the downloading count. A negative id only shows the
 * failure toast.
 */
package com.zalnera.androidphone.ui.download.series;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.BaseAdapter;

import com.zalnera.android.download.extend.DownloadManager;
import com.zalnera.android.download.extend.IDownloadListener;
import com.zalnera.vas.gamecenter.R;

class AddTaskListener extends IDownloadListener.SimpleOnDownloadListener {

    final BasePlaySelectView view;

	private final DownloadManager manager;
	
	private final BaseAdapter adapter;
	
	AddTaskListener(BasePlaySelectView view,DownloadManager manager,BaseAdapter adapter) {
		this.view = view;
		this.manager = manager;
		this.adapter = adapter;
	}

	@Override
	public void onTaskAdd(int downloadID) {
		// The view keeps one shared toast, so the old one is cancelled before a new one replaces
		// it.
		if (view.toast != null) {
			view.toast.cancel();
			view.toast = null;
		}
		if(downloadID >= 0) {
		    // Detaching right after the add means this listener receives no later progress
		    // callbacks for the task.
		    manager.setDownloadListener(downloadID, null);
		    adapter.notifyDataSetChanged();
			SpannableString content = new SpannableString("已添加下载，请至离线下载查看");
			// Tints the characters from index 8 up to, but not including, 12 with the new_blue
			// colour.
			content.setSpan(new ForegroundColorSpan(view.getResources().getColor(R.color.new_blue)), 8, 12, 0);
			view.toast = view.showToast(content, view.getContext());
			view.refreshCount();
		} else {
		    view.toast = view.showToast("添加下载失败", view.getContext());
		}
		
	}
}
