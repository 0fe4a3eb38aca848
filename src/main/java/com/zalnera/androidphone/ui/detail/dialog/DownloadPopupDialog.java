/*
 * Hosts a DetailDownloadView in a bottom popup with the no-dim style, and the view's action
 * callback closes the dialog. A positive height overrides the view's layout height, but only when
 * the view already has layout params. updateData passes new data straight to the view.
 */
package com.zalnera.androidphone.ui.detail.dialog;

import android.content.Context;

import com.zalnera.android.data.model.ChannelInfo2;
import com.zalnera.android.data.model.DownloadItem;
import com.zalnera.androidphone.ui.detail.layout.DetailDownloadView;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;

/**
 * 弹出层对话框
 */
public class DownloadPopupDialog extends PopupDialog{

	private DetailDownloadView downloadView;
	
	public DownloadPopupDialog(Context context, int height) {
		super(context, R.style.detail_popup_dialog_nodim_style);
		downloadView = new DetailDownloadView(context, new DownloadViewListener(this));
		this.setContentView(downloadView);
		
		if(height >0 && downloadView.getLayoutParams() != null){
			downloadView.getLayoutParams().height = height;
		}
	}
	
	/**
	 * 强制更新一次UI
	 */
	public void updateData(ChannelInfo2 vid, ArrayList<DownloadItem> list, int pageSize, DownloadItem downloadItem){
		downloadView.loadData(vid, list, pageSize, downloadItem);
	}
}
