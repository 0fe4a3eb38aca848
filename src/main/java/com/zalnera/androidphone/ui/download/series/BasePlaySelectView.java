/*
 * Base layout for picking a channel's episodes to download, holding the channel, the file type and
 * the count badge that subclasses can set. toggleDownload decides per video whether to add a task,
 * cancel a running one, or ask before deleting a finished one. The last step of each path is
 * completed by AddTaskListener, this view itself, or DeleteTaskClickListener. Each path ends by
 * calling refreshCount. All of them share the toast field: every new toast is stored there so the
 * next message can cancel it first, which keeps only one on screen.
 */
package com.zalnera.androidphone.ui.download.series;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnera.android.data.database.DatabaseHelper2;
import com.zalnera.android.data.model.ChannelInfo2;
import com.zalnera.android.data.model.Video;
import com.zalnera.android.download.extend.DownloadManager;
import com.zalnera.android.download.provider.DownloadHelper;
import com.zalnera.android.download.provider.DownloadInfo;
import com.zalnera.androidphone.ui.download.DownloadDeleteUtils;
import com.zalnera.vas.gamecenter.R;

public class BasePlaySelectView extends RelativeLayout{
	
	
	/**
	 * 元数据中下载分类，见 {@link com.zalnera.android.download.provider.DownloadInfo#ft}
	 */
	protected int fileType;
	
	/**
	 * 集合的标题显示个数位置
	 */
	protected TextView countView;
	
	/**
	 * The toast currently shown by this view or its listeners, or null. It is shared so each new
	 * message first cancels the previous one.
	 */
	Toast toast;
	
	
	protected ChannelInfo2 channel;
	
	/**
	 * Builds a custom toast with white text on the player_popbg background. The padding is 14dp in
	 * pixels: a density of 2.0 gives 28 px. The local toast shadows the field, so callers must
	 * assign the returned toast themselves.
	 */
	Toast showToast(CharSequence msg, Context context) {
		Toast toast = new Toast(context);
		LinearLayout layout = new LinearLayout(context);
		TextView textView = new TextView(context);
		textView.setTextColor(Color.WHITE);
		
		int padding = (int)(14 * context.getResources().getDisplayMetrics().density);
		textView.setPadding(padding, padding, padding, padding);
		
		textView.setText(msg);
		textView.setGravity(Gravity.LEFT|Gravity.TOP);
		
		textView.setBackgroundResource(R.drawable.player_popbg);
		
		layout.addView(textView);
		toast.setView(layout);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
		return toast;
	}
	
	/**
	 * Does nothing when video or adapter is null. Virtual videos are looked up by vid alone,
	 * others by play code and vid.
	 */
	void toggleDownload(Video video, BaseAdapter adapter) {
		// 加入download， 取消下载，要删除数据库里面数据
		if (video!=null && adapter!=null) {
			DownloadManager manager = DownloadManager.getInstance(getContext());
			boolean isExist;
			if (video.isVirtual()) {
				isExist = DownloadHelper.isVirtualExist(getContext(), video.getVid());
			} else {
				isExist = DownloadHelper.isExist(getContext(), video.getPlayCode(), video.getVid());
			}
			
			if (!isExist) {
				DownloadInfo downloadInfo = new DownloadInfo();
				
				// channel is dereferenced without a check, so it must be set before any download
				// is toggled.
				ChannelInfo2 channelInfo = channel;
				downloadInfo.mPackage = getContext().getPackageName();
				downloadInfo.channelVid = channelInfo.getVid();
				downloadInfo.channelName = channelInfo.getTitle();
				downloadInfo.videoId = video.getVid();
				downloadInfo.ft = fileType;
				downloadInfo.mTitle = DatabaseHelper2.buildTitle(channelInfo, video);
				downloadInfo.channelImgurl = channelInfo.getImgurl();
				downloadInfo.channelAct = channelInfo.getAct();
				downloadInfo.channelMark = channelInfo.getMark();
				downloadInfo.channelDuration = (int) video.duration;
				downloadInfo.videoTitle = video.getTitle();
				downloadInfo.videoSolturl = video.sloturl;
				downloadInfo.channelVt = channelInfo.vt;
				
				// Virtual channels store the web url, extid and site id (as a string) with a
				// virtual MIME type. Other channels are stored as mp4.
				if (channelInfo.isVirtual()) {
					downloadInfo.mMimeType = "video/virtual";
					downloadInfo.virtualWeburl = video.url;
					downloadInfo.virtualExtid = video.extid;
					downloadInfo.virtualSiteid = String.valueOf(video.siteId);
					downloadInfo.channelType = channelInfo.getType();
				} else {
					downloadInfo.mMimeType = "video/mp4";
					downloadInfo.channelType = channelInfo.getType();
				}
				// Adding is asynchronous. The list refresh, toast and count update happen in
				// AddTaskListener once the id arrives.
				manager.addTask(downloadInfo, new AddTaskListener(this,manager,adapter));					

			} else {
				
				// 3 为已下载完成
				if (DownloadHelper.getDownloadControl(getContext(), video.getPlayCode(), video.getVid()) != 3) {
					// 取消下载
					if (toast != null) {
						toast.cancel();
						toast = null;
					}
					// Cancelling removes the task by the id found for this video, so the list and
					// count can be updated right away.
					manager.deleteTask(
							DownloadHelper.getDownloadIDByVideo(getContext(), video.getPlayCode(), video.getVid()),true);
					adapter.notifyDataSetChanged();
					
					toast = showToast("已取消下载", getContext());
					refreshCount();
					
				} else if (DownloadHelper.getDownloadControl(getContext(), video.getPlayCode(), video.getVid()) == 3) {
					// A finished download is not removed here. The user must confirm in the
					// prompt, and DeleteTaskClickListener then does the delete.
					DownloadDeleteUtils.showDeleteDownloadedPrompt(getContext(), new DeleteTaskClickListener(this,video,adapter));
				}
			}
		}
	}
	
	
	/**
	 * 刷新“集合正在下载x个”
	 */
	public void refreshCount() {
		// The badge is hidden at zero, but its text is still updated to the count.
		int count = getDownloadingNum();
		if (count > 0) {
			countView.setVisibility(View.VISIBLE);
		} else {
			countView.setVisibility(View.GONE);
		}
		countView.setText(String.valueOf(count));
	}
	/**
	 * 重写以获取下载个数
	 */
	protected int getDownloadingNum() {
		return DownloadHelper.getDownloadingNum(getContext());
	}

	protected BasePlaySelectView(Context context) {
		super(context);
	}

}
