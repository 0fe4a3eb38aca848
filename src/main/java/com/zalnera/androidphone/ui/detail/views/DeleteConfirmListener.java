/*
 * Button handler for the prompt to delete a finished download. It cancels the owner's toast,
 * deletes by vid for virtual videos or by play code and vid otherwise, and refreshes the list,
 * toast and badge.
 */
package com.zalnera.androidphone.ui.detail.views;

import android.content.DialogInterface;
import android.widget.BaseAdapter;

import com.zalnera.android.data.model.Video;
import com.zalnera.android.download.provider.DownloadHelper;

class DeleteConfirmListener implements DialogInterface.OnClickListener {

	final BasePlaySelectView owner;
	
	private final Video video;
	private final BaseAdapter adapter;

	DeleteConfirmListener(BasePlaySelectView owner, Video video, BaseAdapter adapter) {
		this.owner = owner;
		this.video = video;
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (owner.toast != null) {
			owner.toast.cancel();
			owner.toast = null;
		}
		
		boolean rst = true;
		if (video.isVirtual()) {
			rst = DownloadHelper.deleteVirtual(
					owner.getContext(), 
					video.vid) > 0;
			
		} else {
			rst = DownloadHelper.deleteByPlaycode(
					owner.getContext(), 
					video.getPlayCode(), 
					video.getVid()) > 0;
		}
		
		// A delete count of zero is treated as failure, and then nothing is refreshed and no
		// message is shown.
		if (rst) {
			adapter.notifyDataSetChanged();
			owner.toast = owner.showToast("已删除下载", owner.getContext());
			owner.refreshBadge();
		}
	}

}
