/*
 * Handles confirmation of the delete-downloaded prompt. It cancels the shared toast, then deletes
 * the finished download, virtual by vid or otherwise by play code and vid. Success means at least
 * one record was removed. Only on success does it redraw the list, show the deleted toast and
 * refresh the count. A failed delete shows nothing.
 */
package com.zalnera.androidphone.ui.download.series;

import android.content.DialogInterface;
import android.widget.BaseAdapter;

import com.zalnera.android.data.model.Video;
import com.zalnera.android.download.provider.DownloadHelper;

class DeleteTaskClickListener implements DialogInterface.OnClickListener {
	
    final BasePlaySelectView view;

	private final Video video;
	
	private final BaseAdapter adapter;
	
	DeleteTaskClickListener(BasePlaySelectView view,Video video,BaseAdapter adapter) {
		this.view = view;
		this.video = video;
		this.adapter = adapter;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 删除已下载
		boolean success = false;
		// Cancelled before the delete so an earlier message does not remain over the result.
		if (view.toast != null) {
			view.toast.cancel();
			view.toast = null;
		}
		if (video.isVirtual()) {
			success = DownloadHelper.deleteVirtual(view.getContext(), video.vid) > 0;
		} else {
			success = DownloadHelper.deleteByPlaycode(view.getContext(), video.getPlayCode(), video.getVid()) > 0;
		}
		
		if (success) {
			adapter.notifyDataSetChanged();
			view.toast = view.showToast("已删除下载", view.getContext());
			view.refreshCount();
		}
	}
}
