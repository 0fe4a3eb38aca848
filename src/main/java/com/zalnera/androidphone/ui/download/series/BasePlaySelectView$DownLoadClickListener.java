/*
 * Item-click handler for the episode list that starts, cancels or deletes a download for the
 * tapped Video. Channels marked VIP or paid require the user to be logged in and a VIP. Otherwise
 * it shows the VIP dialog, or the login screen for guests. Every path that reaches a download goes
 * through DownloadHelper.check and then view.toggleDownload.
 */
package com.zalnera.androidphone.ui.download.series;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.model.Video;
import com.zalnera.android.download.provider.DownloadHelper;
import com.zalnera.androidphone.ui.detail.orientation.DetailUtils;
import com.zalnera.vas.gamecenter.R;

public class BasePlaySelectView$DownLoadClickListener implements AdapterView.OnItemClickListener {

	/**
	 * Package-private so DownloadConfirmListener can reach the same view and adapter.
	 */
	BasePlaySelectView view;
	
	BaseAdapter adapter;
	
	@Override
	public void onItemClick(AdapterView<?> parent, View itemView, int position,
			long id) {
		
		
		final Video video = (Video) adapter.getItem(position);
		
		// Passed to DownloadHelper.check. When check returns false, toggleDownload does not run
		// here and is left to this listener's onClick, which checks again.
		DownloadConfirmListener downloadConfirmListener = new DownloadConfirmListener(this,video);
		// 会员或付费节目需要登录且为会员才能下载
		if ("1".equals(view.channel.getVip()) || 1==view.channel.pay) {
			if(AccountPreferences.getLogin(view.getContext())) {
				if(AccountPreferences.isVip(view.getContext())) {
					// Only this path reports a missing video. On the unrestricted path a null
					// video reaches toggleDownload, which ignores it.
					if(video == null) {
						Toast.makeText(view.getContext(), 
								R.string.detail_load_detail_error, Toast.LENGTH_SHORT).show();
					} else {
		                if(DownloadHelper.check(view.getContext(), true, true, downloadConfirmListener, null, view.channel.isVirtual())) {
		    				view.toggleDownload(video, adapter);
		                }
					}
				} else {
					DetailUtils.showVipDialog(view.getContext(), 
							view.getContext().getString(R.string.detail_need_vip_login_download), 0L);
				}
			} else {
				// 10010 is the request code passed through to requireLogin.
				DetailUtils.requireLogin((Activity)view.getContext(), 
						view.getContext().getString(R.string.dialog_title), 
						view.getContext().getString(R.string.detail_need_vip_login_download), 
						10010);
			}
		} else {
			if(DownloadHelper.check(view.getContext(), true, true, downloadConfirmListener, null, view.channel.isVirtual())) {
				view.toggleDownload(video, adapter);
			}
		}
	}
}
