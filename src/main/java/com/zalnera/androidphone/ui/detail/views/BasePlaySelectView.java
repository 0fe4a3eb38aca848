/*
 * Bottom-anchored dialog for picking episodes that also starts, cancels or deletes their
 * downloads. A tap goes to DownLoadClickListener. For a paid channel it requires login and VIP
 * status, and then calls startDownload, which asks DownloadHelper.check before calling
 * toggleDownload. toggleDownload adds a task when none exists, deletes a task that is not
 * complete, and otherwise asks whether to delete the finished file. The toast field is shared with
 * DeleteConfirmListener, DownloadConfirmListener and DownloadTaskListener, so each new message
 * cancels the last one. A subclass must assign badge and channelInfo before refreshBadge runs or a
 * click arrives, since both are dereferenced without null checks.
 */
package com.zalnera.androidphone.ui.detail.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.database.DatabaseHelper2;
import com.zalnera.android.data.model.Video;
import com.zalnera.android.data.model.ChannelInfo2;
import com.zalnera.android.download.extend.DownloadManager;
import com.zalnera.android.download.provider.DownloadHelper;
import com.zalnera.android.download.provider.DownloadInfo;
import com.zalnera.android.util.DisplayUtil;
import com.zalnera.androidphone.ui.detail.orientation.DetailUtils;
import com.zalnera.androidphone.ui.download.DownloadDeleteUtils;
import com.zalnera.vas.gamecenter.R;

/**
 * 选集弹窗，处理剧集下载
 */
public class BasePlaySelectView extends Dialog {

	/** 视频专辑对象 */
	protected ChannelInfo2 channelInfo;
	/** 下载格式(ft) */
	protected int ft;
	
	/**
	 * Most recent custom toast; it is package-visible so the listener classes can cancel and
	 * replace it.
	 */
	Toast toast;
	
	/** 显示未完成下载数量的红点 */
	protected TextView badge;
	
	/**
	 * Protected, so only subclasses and classes in this package can create the dialog.
	 */
	protected BasePlaySelectView(Context context) {
		super(context);
	}
	
	/**
	 * Shows the badge only when the count is above zero but always sets its text, so a count of 0
	 * gives a hidden "0".
	 */
	public void refreshBadge() {
		int unfinishedCount = getUnfinishedCount();
		if (unfinishedCount > 0) {
			
			badge.setVisibility(View.VISIBLE);
		} else {
			badge.setVisibility(View.GONE);
		}
		badge.setText("" + unfinishedCount);
	}
	
	/**
	 * 获取未完成任务的数量
	 */
	protected int getUnfinishedCount() {
		// Subclasses may override this to count differently; the default asks DownloadHelper.
		return DownloadHelper.getUnfinishedVideoNum(getContext());
	}
	
	/**
	 * 下载点击事件监听
	 */
	protected class DownLoadClickListener implements OnItemClickListener {

		/** 下载适配器 */
		private BaseAdapter adapter;
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The adapter is read from the clicked list on every tap, so one listener can serve
			// several lists.
			adapter = (BaseAdapter) parent.getAdapter();
			Video v = (Video) adapter.getItem(position);
			// 收费视频或者支付视频点击
			if ("1".equals(channelInfo.getVip()) || 1 == channelInfo.pay) {
				if (AccountPreferences.getLogin(getContext())) { // 已登录
					if (AccountPreferences.isVip(getContext())) { // 会员
						// On the free path a null video reaches toggleDownload, which returns
						// without a message.
						if (v == null) {
			    			Toast.makeText(getContext(), R.string.detail_load_detail_error, Toast.LENGTH_SHORT).show();
			    			return;
			    		}
						startDownload(v, adapter);
					} else { // 开通会员
						DetailUtils.showVipDialog(getContext(), getContext().getString(R.string.detail_need_vip_login_download), 0L);
					}
					
				} else { //登录
					// The cast requires the dialog to have been built with an Activity context.
					DetailUtils.requireLogin((Activity) getContext(), getContext().getString(R.string.dialog_title), getContext().getString(R.string.detail_need_vip_login_download), 10010);
				}
				
				
			} else { // 免费剧集
				startDownload(v, adapter);
			}
		}
		
	}
	
	/**
	 * 根据需要显示提示，并开始下载新任务
	 */
	private void startDownload(Video mVideo, BaseAdapter adapter) {
		// When check returns true the toggle runs at once; otherwise the confirm listener keeps
		// the video and adapter so the toggle can run later from the dialog button.
		if (DownloadHelper.check(getContext(),
				true,
				true,
				new DownloadConfirmListener(this, mVideo, adapter),
				null,
				channelInfo.isVirtualChannel())) {
			
			toggleDownload(mVideo, adapter);
		}
	}
	
	/**
	 * 新增下载任务，或按已有任务的状态取消/删除
	 */
	final void toggleDownload(Video video, BaseAdapter adapter) {
		// Does nothing if either argument is null.
		if (video == null || adapter == null) {
			return;
		}

		DownloadManager downloadManager = DownloadManager.getInstance(getContext());
		// Virtual videos are looked up by vid alone; other videos by play code and vid.
		boolean isExist = video.isVirtual() ?
				DownloadHelper.isVirtualExist(getContext(), video.getVid()) :
				DownloadHelper.isExist(getContext(), video.getPlayCode(), video.getVid());
		
		if (!isExist) { // 不在数据库中，添加新任务
			// The task is built from the channel and the video; ft is this dialog's chosen format.
			DownloadInfo task = new DownloadInfo();
			
			ChannelInfo2 channel = channelInfo;
			task.mPackage = getContext().getPackageName();
			task.channelVid = channel.getVid();
			task.channelName = channel.getTitle();
			task.videoId = video.getVid();
			task.ft = ft;

			task.mTitle = DatabaseHelper2.buildDownloadTitle(channel, video);
			task.channelImgurl = channel.getImgurl();
			task.channelAct = channel.getAct();
			task.channelMark = channel.getMark();
			// Duration is cast to int, so any fractional part is dropped.
			task.channelDuration = (int) video.duration;
			task.videoTitle = video.getTitle();
			task.videoSolturl = video.sloturl;
			task.channelVt = channel.vt;
			
			// Virtual tasks use the "video/virtual" MIME type and also store the web URL, extid
			// and site id, the site id as a string.
			if (channel.isVirtualChannel()) { // 虚拟视频
				task.mMimeType = "video/virtual";
				task.virtualWeburl = video.url;
				task.virtualExtid = video.extid;
				task.virtualSiteid = video.siteId + "";
				task.channelType = channel.getType();
				
			} else { // 普通视频
				task.mMimeType = "video/mp4";
				task.channelType = channel.getType();
			}
			
			// DownloadTaskListener receives onTaskAdd and updates the list, toast and badge for
			// this dialog.
			downloadManager.addTask(task, new DownloadTaskListener(this, downloadManager, adapter));
			
		} else { // 已在数据库中存在，根据状态给予不同处理
			// A control value of 3 means complete here; any other value counts as still
			// downloading.
			int downloadControl = DownloadHelper.getDownloadControl(getContext(), video.getPlayCode(), video.getVid());
			if (downloadControl != 3) { // 任务不完成，给予取消下载动作

				// Cancels the previous toast so messages replace each other instead of queueing.
				if (toast != null) {
					toast.cancel();
					toast = null;
				}
				
				// The task id is looked up by play code and vid before deleting it.
				int id = DownloadHelper.getDownloadIDByVideo(getContext(), video.getPlayCode(), video.getVid());
				downloadManager.deleteTask(id, true);
				adapter.notifyDataSetChanged();
				toast = showToast("已取消下载", this.getContext());
				
				refreshBadge();
				
			} else { // 任务完成,显示提示框，并给予用户删除已下载视频动作
				if (DownloadHelper.getDownloadControl(getContext(), video.getPlayCode(), video.getVid()) == 3) {
					
					// Nothing is deleted here; DeleteConfirmListener deletes only when the
					// prompt's button fires.
					DownloadDeleteUtils.showDeleteDownloadedPrompt(
							getContext(), 
							new DeleteConfirmListener(this, video, adapter));
				}
			}
		}
	}
	
	/**
	 * Builds a toast with a custom view: white text on the popup background, with 14 dp padding
	 * converted to pixels (density 2.0 gives 28 px). It is shown right away and returned so the
	 * caller can store it and cancel it later.
	 */
	Toast showToast(CharSequence text, Context context) {
		Toast toast = new Toast(context);
		
		LinearLayout lay = new LinearLayout(context);
		TextView tv = new TextView(context);
		tv.setTextColor(Color.WHITE);
		int padding =(int) (14 * context.getResources().getDisplayMetrics().density);
		tv.setPadding(padding, padding, padding, padding);
		tv.setText(text);
		tv.setGravity(Gravity.TOP | Gravity.LEFT);
		tv.setBackgroundResource(R.drawable.player_popbg);
		lay.addView(tv);

		toast.setView(lay);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
		
		return toast;
	}
	
	@Override
	public void dismiss() {
		super.dismiss();
	}
	
	@Override
	public void show() {
		// Window attributes are set before super.show so they take effect when the window appears;
		// a touch outside dismisses the dialog.
		setCanceledOnTouchOutside(true);
		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.getAttributes().width = DisplayUtil.screenHeightPx(this.getContext());
		window.getAttributes().height = LayoutParams.WRAP_CONTENT;
		window.setWindowAnimations(R.style.detail_popwindow_anim_style);
		
		super.show();
	}

}
