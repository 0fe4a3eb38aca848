/*
 * Hosts the video player in a support-library Fragment. It turns launch intents and deep-link URIs
 * into play requests on ChannelVideoView and checks the network before playback starts. It also
 * switches between local playback and casting to a render device through DMCworker. videoView and
 * playerController are built once in onCreateView, viewCreated gates UI updates, and dmcActive
 * sends position, duration and resume to the cast worker. Lifecycle hooks register and release the
 * battery receiver, the danmu push subscription, UnicomDialogHelper and PlaybackTracker, while
 * Callback's default methods fan each event out to every name a screen may implement.
 */
package com.zalnera.androidphone.layout;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.achievement.TribeImageCache;
import com.zalnera.android.data.config.unicom.DeviceInfo2;
import com.zalnera.android.data.prefs.DisplayPrefs;
import com.zalnera.android.data.model.BoxPlayResult;
import com.zalnera.android.data.model.ChannelDetail;
import com.zalnera.android.data.model.ChannelInfo;
import com.zalnera.android.data.model.ChannelInfo2;
import com.zalnera.android.data.model.LiveVideo;
import com.zalnera.android.data.model.Video;
import com.zalnera.android.data.model.bip.BipManager;
import com.zalnera.android.download.provider.DownloadHelper;
import com.zalnera.android.download.provider.DownloadInfo;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.NetworkUtils;
import com.zalnera.android.util.PPTVBase64Encoding;
import com.zalnera.android.util.ThreadPool;
import com.zalnera.androidphone.danmu.DanmuContentView;
import com.zalnera.androidphone.danmu.DanmuController;
import com.zalnera.androidphone.danmu.DanmuListener;
import com.zalnera.androidphone.danmu.DanmuManager;
import com.zalnera.androidphone.danmu.DanmuState;
import com.zalnera.androidphone.layout.MediaControllerBase.ControllerMode;
import com.zalnera.androidphone.push.PushListener;
import com.zalnera.androidphone.push.PushManager2;
import com.zalnera.androidphone.ui.detail.layout.ChannelDetailDipView;
import com.zalnera.androidphone.ui.detail.orientation.DetailUtils;
import com.zalnera.androidphone.ui.download.DownloadConfigHelper;
import com.zalnera.androidphone.ui.ms.CastSession;
import com.zalnera.androidphone.ui.ms.DeviceRegistry;
import com.zalnera.androidphone.ui.ms.dmc.DMCUIReceiver;
import com.zalnera.androidphone.ui.ms.dmc.RenderDevice;
import com.zalnera.androidphone.ui.share.ShareContent;
import com.zalnera.androidphone.ui.share.ShareHandler;
import com.zalnera.androidphone.ui.share.renren.RenrenShare;
import com.zalnera.androidphone.ui.share.sina.SinaShare;
import com.zalnera.androidphone.ui.share.tencent.TencentShare;
import com.zalnera.androidphone.ui.share.weixin.WeixinShare;
import com.zalnera.androidphone.ui.tribe.PostPublishActivity;
import com.zalnera.androidphone.ui.unicom.UnicomDialogHelper;
import com.zalnera.androidphone.ui.videoplayer.PlayMode;
import com.zalnera.androidphone.ui.videoplayer.PlayerCallback2;
import com.zalnera.androidphone.ui.videoplayer.DacHelper;
import com.zalnera.androidphone.ui.videoplayer.PlayerLogo;
import com.zalnera.androidphone.ui.videoplayer.PlaySource;
import com.zalnera.androidphone.ui.videoplayer.layout.ControllerGeatureView;
import com.zalnera.androidphone.ui.videoplayer.layout.PlayerRecommendView;
import com.zalnera.androidphone.ui.videoplayer.layout.VideoPlayerController;
import com.zalnera.androidphone.ui.videoplayer.logic.PlaybackTracker;
import com.zalnera.androidphone.ui.videoplayer.logic.PlayerDataLoader;
import com.zalnera.androidphone.ui.videoplayer.logic.PlayerLifecycle;
import com.zalnera.androidphone.ui.videoplayer.logic.PlayerToast;
import com.zalnera.androidphone.ui.videoplayer.logic.ProgressTimer;
import com.zalnera.androidphone.utils.AppHelper;
import com.zalnera.androidphone.utils.DialogFactory;
import com.zalnera.core.log.StatLogger;
import com.zalnera.vas.gamecenter.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

/**
 * Bound to one host Activity: onCreate stores getActivity() and its application context, and later
 * methods use these fields rather than asking the fragment again.
 */
public class VideoPlayerFragment extends Fragment{
	
	/**
	 * Inflated once and kept; a later onCreateView detaches it from its old parent and returns the
	 * same tree.
	 */
	protected View rootView;
	ChannelVideoView videoView;
	VideoPlayerController playerController;
	DmcHandler dmcHandler;
	View recommendView;
	private ChannelDetailDipView dipView;
	View tryWatchTip;

	/**
	 * Taken when the fragment object is constructed (elapsedRealtime, ms since boot) and handed to
	 * startDacTimer on each plain start.
	 */
	private long startedAt = SystemClock.elapsedRealtime();
	boolean danmuEnabled;
	PlayerLogo playerLogo;
	Dialog currentDialog;
	
	// 弹幕
	DanmuController danmuController;
	DanmuManager danmuManager;
	boolean danmuShown;
	DanmuListener danmuListener;
			
	/**
	 * True while a cast session runs; getDuration, getCurrentPosition, resumePlayback and
	 * updatePlayerState then work through dmcWorker, whose position and duration are in seconds.
	 */
	boolean dmcActive;
	DMCworker dmcWorker;

    /**
     * Makes checkNetworkOff show its offline toast once per outage; onNetworkConnected and
     * clearNetworkWarning rearm it.
     */
    private boolean networkWarned;
	Dialog infoDialog;
	Callback callback;
	protected AudioManager audioManager;
	PlayerDataLoader dataLoader;
	Activity hostActivity;
	Context appContext;
	/**
	 * Set at the end of the first onCreateView; setControllerMode, refreshDanmu and
	 * updatePlayerState touch views only once it is true.
	 */
	boolean viewCreated;
    ImageView logoImage;
	protected ControllerGeatureView gestureView;
    private View overlayView;

	/**
	 * In cloud mode, back, pause and resume go through PlaybackTracker instead of simply stopping
	 * (see handleBack, onHostPause, onHostResume).
	 */
	boolean cloudMode = false;
	
	/**
	 * In half mode this picks display scale 0 when set and 2 otherwise; full mode ignores it and
	 * reads DisplayPrefs.
	 */
	boolean fullscreenLocked = false;
	
	Timer timer;
	Timer cloudHistoryTimer;
	DataHolder dataHolder;
	/** The play ended and the next start resumes from seekPosition (ms); startPosition is the cloud resume point (s). */
	boolean pendingSeek;
	int startPosition;
	int seekPosition;
	/** The buffering tip waits to be shown (message 15). */
	boolean hasPendingTip;
	boolean timerStarted;
	long timerStartTime;
	long timerElapsed;
	SoundPool soundPool;
	boolean playRequested;
	
	private BroadcastReceiver batteryReceiver;
	private List<ShareHandler> shareItems = new ArrayList<ShareHandler>();
	/**
	 * Makes setNavigationHidden install its visibility listener proxy only on its first successful
	 * pass.
	 */
	private boolean navigationHooked;

	boolean autoShowControls = true;

	/**
	 * The listener and handler objects each get this fragment at construction, so they can reach
	 * its package-private fields and methods.
	 */
	private PushListener pushListener = new DanmuPushListener(this);
	Handler handler = new PlayerMessageHandler(this);
	private PlayerCallback2 playerListener = new PlayerEventHandler(this);
	MediaControllerBase$IControlCall controlCall = new PlayerControlBridge(this);
	ProgressTimer progressTimer = new ProgressTimer(500);
	
	boolean logoVisible = true;
	
	boolean backHidden;

	boolean autoPlay = true;

	/**
	 * Set by setChannelDetail only when the play flag is "1"; while false, resumePlayback,
	 * castWithSession and onHostResume start nothing.
	 */
	boolean playable = true;

	long startTimeMillis;

	/**
	 * The video queued for startPlaying's PLAY_VIDEO branch, cleared once it is handed to
	 * videoView.
	 */
	Video nextVideo;

	int viewFrom;
	
	String sourceType = "2";
	
	/**
	 * Writes the wall-clock time into rec_date as a 12-hour US string, so 14:05 becomes "02:05
	 * PM"; recommendView must already be found.
	 */
	final void updateClock() {

		long delta = System.currentTimeMillis();

		Date date = new Date(delta);
		
		SimpleDateFormat sdf;
		sdf = new SimpleDateFormat("hh:mm a", Locale.US);
		String formattedTime = sdf.format(date);

		TextView timeTextView = (TextView) recommendView.findViewById(R.id.rec_date);
		timeTextView.setText(formattedTime);
	}

	// 更新推荐层的控制按钮状态
	final void updateRecControls() {
		
		// Refreshes the recommend layer for the current mode: full mode shows points, seek bar,
		// title and back, while half mode removes points and seek bar and keeps the title's space.
		TextView titleTextView = (TextView) recommendView.findViewById(R.id.rec_title);
		titleTextView.setText(videoView.getDisplayTitle());

		if (playerController.isFullMode()) { // 全屏模式
			recommendView.findViewById(R.id.rec_points).setVisibility(View.VISIBLE);
			recommendView.findViewById(R.id.rec_sb).setVisibility(View.VISIBLE);
			recommendView.findViewById(R.id.rec_title).setVisibility(View.VISIBLE);
			recommendView.findViewById(R.id.rec_back).setVisibility(View.VISIBLE);
		}
		else { // 半屏模式

			recommendView.findViewById(R.id.rec_points).setVisibility(View.GONE);
			recommendView.findViewById(R.id.rec_sb).setVisibility(View.GONE);
			recommendView.findViewById(R.id.rec_title).setVisibility(View.INVISIBLE); // 标题

			// Half mode leaves the back button's visibility as it was unless backHidden is set.
			if (backHidden) {
				recommendView.findViewById(R.id.rec_back).setVisibility(View.INVISIBLE); // 返回
			}
			
		}

		// Listeners are recreated on every refresh and replace the previous ones.
		recommendView.findViewById(R.id.rec_back).setOnClickListener(new ControlActionClickListener(this));

		// The half/full toggle appears only in half mode, where it gets its switching listener.
		if (playerController.isFullMode()) {
			recommendView.findViewById(R.id.rec_halffull).setVisibility(View.GONE);
		}
		else {

			View fullButtonView = recommendView.findViewById(R.id.rec_halffull);
			fullButtonView.setVisibility(View.VISIBLE);
			fullButtonView.setOnClickListener(new ControlSecondActionClickListener(this));
		}
	}

	// 组合顶部显示的文字
	final String buildTitleText() {
		
		// Pads the play result's title with one space on each side ("News" gives " News "), and
		// returns null when the view, result, info or title is missing or empty.
		if (videoView != null) {

			if (videoView.getPlayResult() != null && videoView.getPlayResult().info != null) {
				
				String text = videoView.getPlayResult().info.title;
				
				if (!TextUtils.isEmpty(text)) {
					return String.format(" %s ", text);
				}
			}
		}

		return null;
	}

	// 组合缓冲文字
	final String buildBufferText() {

		// Live channels ask for the m3u8 buffer speed and VOD for mp4; any other kind passes null
		// as the key.
		String dspName = videoView.isLiveChannel() ? "format=m3u8" : videoView.isVodChannel() ? "format=mp4" : null;
		// An unparseable speed falls back to -1, and the method then returns null.
		int bufferSpeed = ParseUtil.parseInt(PlayerLifecycle.getBufferSpeed(dspName, appContext), -1);

		// Integer division by 1024: 204800 gives "   缓冲 200KB/S" and 1000 gives 0KB/S.
		return bufferSpeed >= 0 ? String.format("   缓冲 %sKB/S", Integer.valueOf(bufferSpeed / 1024)) : null;
	}

	/**
	 * Chooses between the trial tip and the purchase view. A play item with payInfo pauses
	 * playback and shows the purchase view; otherwise the trial tip shows the trial length in
	 * minutes. Does nothing until onCreateView has found tryWatchTip.
	 */
	final void updateTryWatchTip() {

		if (tryWatchTip == null) {
			return;
		}
		
		if (videoView != null && videoView.getPlayItem() != null && videoView.getPlayItem().payInfo != null) {

			tryWatchTip.setVisibility(View.INVISIBLE);
			controlCall.pause();
			showDipView();
		}
		else {

			tryWatchTip.setVisibility(View.VISIBLE);
			
			TextView textView = (TextView) rootView.findViewById(R.id.tip_text);

			if (videoView != null && videoView.getPlayItem() != null) {

				// Starts from "0" minutes so the text is set even when the stream has no trial
				// info.
				String text = getResources().getString(R.string.detail_dip_buy_tip, "0");

				if (videoView.getPlayItem().streamType != null && videoView.getPlayItem().streamType.getTrialInfo() != null) {
					// 试看时长按分钟显示
					long previewMinutes = videoView.getPlayItem().streamType.getTrialInfo().getTrialSeconds() / 60L;
					// Whole minutes by integer division: 300 s gives 5, 90 s gives 1, 59 s gives
					// 0.
					text = getResources().getString(R.string.detail_dip_buy_tip, String.valueOf(previewMinutes));
				}
				
				textView.setText(text);
			}

			// Both tip listeners are reattached on every call.
			rootView.findViewById(R.id.tip_button).setOnClickListener(new ResetClickListener(this));

			ImageView ivClose = (ImageView) tryWatchTip.findViewById(R.id.tip_close);
			ivClose.setOnClickListener(new HideViewClickListener(this));
		}
	}

	/**
	 * Binds the purchase view to the single video when the play item has one, otherwise to its
	 * package. It then shows the view and hides the controller and trial tip. Does nothing without
	 * a play item.
	 */
	final void showDipView() {
		
		if (videoView != null && videoView.getPlayItem() != null) {

			PlayerLayoutListener listener = new PlayerLayoutListener(this);

			if (videoView.getPlayItem().video != null) {
				dipView.bindVideoBuy(videoView.getPlayItem().video, videoView.getPlayItem().streamType, listener);
			}
			else if (videoView.getPlayItem().packageInfo != null) {
				dipView.bindPackageBuy(videoView.getPlayItem().packageInfo, videoView.getPlayItem().payInfo, listener);
			}
			dipView.setVisibility(View.VISIBLE);

			if (playerController != null) {
				playerController.setVisibility(View.INVISIBLE);
			}

			if (tryWatchTip != null) {
				tryWatchTip.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	/**
	 * Removes the trial tip and purchase view and shows the controller again, except while the
	 * recommend layer is visible. recommendView must be non-null whenever playerController is.
	 */
	private void hideOverlays() {

		if (tryWatchTip != null) {
			tryWatchTip.setVisibility(View.GONE);
		}

		if (dipView != null) {
			dipView.setVisibility(View.GONE);
		}

		if (playerController != null && recommendView.getVisibility() != View.VISIBLE) {
			playerController.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Only the ppvod and zalnera2 types are handled, with viewFrom fixed at 26. Other types are
	 * ignored.
	 */
	private void handleVideoUri(Uri uri) {
		
		String type = uri.getQueryParameter("type");
		String channelId = uri.getQueryParameter("channel_id");
        String videoId = uri.getQueryParameter("video_id");
        String position = uri.getQueryParameter("start_pos");
        String source = uri.getQueryParameter("source");
        
		if ("ppvod".equals(type)) {
			// start_pos is in seconds; playChannelVideo turns it into a seek target in ms.
			playChannelVideo(channelId, videoId, source, 26, position);
		}
		else if("zalnera2".equals(type)){
			playEpisodeById(channelId ,26,source);
		}
	}
	/**
	 * 按原 logo 的位置计算时间和 logo 图标的新布局参数
	 */
	void adjustLogoLayout(PlayerLogo playerLogo,int logo_width,int logo_height){
		// Runs only for a positive size and a logo inside a RelativeLayout, because the cast to
		// RelativeLayout.LayoutParams relies on that parent.
		if (playerLogo != null && logo_width>0 && logo_height>0 && playerLogo.getParent() instanceof RelativeLayout) {
			try {
				RelativeLayout.LayoutParams pl_lp = (RelativeLayout.LayoutParams)playerLogo.getLayoutParams();
				RelativeLayout.LayoutParams new_lp = new RelativeLayout.LayoutParams(logo_width, logo_height);
				/**
				 * 判断pl_lp的布局方式，然后设置new_lp对应的布局方式，保持原来View的初始位置。
				 */
				// 原 logo 靠顶部时放在其下方
				if (pl_lp.getRules()[RelativeLayout.ALIGN_PARENT_TOP] != 0) {
					// A top-aligned logo puts the new box just below it, with a 5 px top margin.
					new_lp.addRule(RelativeLayout.BELOW, playerLogo.getId());
					new_lp.topMargin = 5 ;
				} else if (pl_lp.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM] != 0) {
					// 原 logo 靠底部时放在其上方
					new_lp.addRule(RelativeLayout.ABOVE, playerLogo.getId());
					new_lp.bottomMargin = 5;
				}
				
				if (pl_lp.getRules()[RelativeLayout.ALIGN_PARENT_LEFT] != 0) {
					// 居左
					new_lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					// Centers the new box on the logo: left margin 10, logo width 100 and new
					// width 40 give 10 + (50 - 20) = 40.
					new_lp.leftMargin = pl_lp.leftMargin + (pl_lp.width / 2 - logo_width / 2);
				}
				
				if (pl_lp.getRules()[RelativeLayout.ALIGN_PARENT_RIGHT] != 0) {
					// 居右
					new_lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					new_lp.rightMargin = pl_lp.rightMargin + (pl_lp.width / 2 - logo_width / 2);
				}
			} catch (Exception e) {
				LogUtils.error("adLogo , exception --->" +e.getMessage());
				e.printStackTrace();
			}
			
		}
	}

	/**
	 * Builds a LiveVideo from the id and plays it as live; an empty id passes a null LiveVideo to
	 * setLiveItem.
	 */
	private void playEpisodeById(String channelId,int viewFrom,String source) {
		LiveVideo liveVideo = buildLiveVideo(channelId);
		playLiveVideo(liveVideo, viewFrom,source);
	}

	/**
	 * Sets the seek target before playChannel sets the item: start_pos "90" becomes 90000 ms, and
	 * an empty value means 0. Only runs once the video view exists.
	 */
	private void playChannelVideo(String channelId, String videoId ,String source , int viewFrom , String startPos) {

		if (videoView != null) {
			ChannelInfo channelInfo = buildChannelInfo(channelId);
			Video video = buildVideo(videoId);
			int startPlayPosition = parseSeconds(startPos) * 1000;
			videoView.setSeekTarget(startPlayPosition);
			playChannel(channelInfo, video, viewFrom, source);
		}
	}

	/**
	 * Shows the stutter tip over a reset controller, wires its click to a stutter report, and
	 * posts handler message 19 five seconds later. Skipped when the layout has no block_tip.
	 */
	final void showBlockTip() {
		
		View tipView = rootView.findViewById(R.id.block_tip);
		
		if (tipView != null) {
			playerController.resetUi();
			tipView.setVisibility(View.VISIBLE);
			tipView.setOnClickListener(new StutterReportClickListener(this));
			handler.sendEmptyMessageDelayed(19, 5000L);
		}
	}
	/**
	 * Posts handler message 13 only while logoImage exists and is not visible.
	 */
	final void showLogoImage() {
		if (logoImage != null && logoImage.getVisibility() != View.VISIBLE) {
			handler.sendEmptyMessage(13);
		}
	}
	
	/**
	 * Stops playback first, then shows dialog 4098, DialogFactory's mobile-network dialog.
	 */
	private void showNetworkTip() {
		
		if (videoView != null) {
			videoView.stopPlay(true);
		}
		showDialogForCode(4098);
	}
	
	/**
	 * Picks a dialog for a mobile connection, or starts playing when every check passes; off
	 * mobile nothing happens. An APN type other than 3 gives 4102 on a restricted device, else
	 * 4114. With APN type 3, an operator type other than 99 or 1 gives 4103. An empty IMSI then
	 * gives 4104, and a net type other than 1 or 2 gives 4105; in both cases a virtual or
	 * stop-on-3G video gets 4103 instead. With net type 1 or 2, such a video gets 4113, and any
	 * other starts.
	 */
	private void showMobileNetworkDialog() {

		Context context = appContext;
		
		if (NetworkUtils.isMobileNetwork(context)) {

			int networkType = NetworkUtils.getAPNType(context);
			if (networkType != 3) {
                if (DeviceInfo2.isRestricted(context)){
                    showDialogForCode(4102);
                } else {
                    showDialogForCode(4114);
                }
			}
			else {
				int opType = DeviceInfo2.getOperatorType(context);
				if (opType != 99 && opType != 1) {
					showDialogForCode(4103);
				}
				else {

					String imsi = DeviceInfo2.getImsi(context);
					if (TextUtils.isEmpty(imsi)) {

						if (videoView != null && (videoView.isVirtualVideo() || videoView.isStopOn3g())) {
							showDialogForCode(4103);
						}
						else {
							showDialogForCode(4104);
						}
					} else {
                        int netType = DeviceInfo2.getNetType(context);
						if (netType != 1 && netType != 2) {
							if (videoView != null && (videoView.isVirtualVideo() || videoView.isStopOn3g())) {
								showDialogForCode(4103);
							}
							else {
								showDialogForCode(4105);
							}
						}
						else if (videoView != null && (videoView.isVirtualVideo() || videoView.isStopOn3g())){
							showDialogForCode(4113);
						}
						else{
							startPlaying();
						}
					}
				}
			}
		}
	}

	/**
	 * After a new item is set, passes it to the cast worker while casting, or else shows its
	 * title; ignored before the view exists.
	 */
	private void updatePlayerState() {
		
		if (viewCreated) {
			
			if (dmcActive) {
				dmcWorker.updatePlayItem(videoView.getPlayItem());
			}
			else {
				playerController.setTitle(videoView.getDisplayTitle());
			}
		}
	}
	/**
	 * Connects the video view to the screen callback and player listener, hands it the logo and
	 * overlay view, and adds five share handlers. Only onCreateView's first pass calls it, so the
	 * list is filled once.
	 */
	private void initPlayerListeners(){

		videoView.setCallback(callback);
		videoView.setPlayerHelper(playerListener);

		if (videoView != null && playerController != null) {
			videoView.setLogo(playerLogo);
			videoView.setOverlayView(overlayView);
		}
		 
		shareItems.add(new SinaShare(appContext));
		shareItems.add(new RenrenShare(appContext));

		shareItems.add(new TencentShare(appContext));

		shareItems.add(new WeixinShare(appContext, 1));
		shareItems.add(new WeixinShare(appContext, 2));
	
	}

    /**
     * Returns true when playback may start now: always for local sources, and for any connection
     * that isMobileNetwork does not report as mobile. On mobile it stops playback and shows the
     * tip (when DownloadConfigHelper forbids mobile use) or the mobile dialog chain, then returns
     * false.
     */
    final boolean checkNetworkBeforePlay() {

        if (videoView.isLocalPlay() || videoView.isLocalFilePlay()) {
            return true;
        }

        Context context = appContext;

        if (NetworkUtils.isMobileNetwork(context)) {

            LogUtils.error("移动网络");

            if (!DownloadConfigHelper.create(context).isAllowMobileNetwork()) {

                showNetworkTip();

            } else {

                if (videoView != null) {
                    videoView.stopPlay(true);
                }

                showMobileNetworkDialog();
            }

            return false;
        }

        return true;
    }

	/**
	 * Fires onPlayerReady, whose default calls onViewReady and then onReplay; a Callback set after
	 * onCreateView misses it.
	 */
	private void notifyCallbackReady(){
		if (callback != null) {
			callback.onPlayerReady();
		}
	}
	final void refreshDanmu() {

		// Shows comments only when the view exists, the controller is full-screen, danmu is ON and
		// the video is playing. When isAdPlaying or isPlayingTrailer is true, it resubscribes to
		// the live topic and anchors on the live start time; otherwise it uses the current
		// position in ms.
		if (viewCreated && danmuController != null && playerController.isFullMode() && playerController.getDanmuState() == DanmuState.ON &&
                videoView.isPlayingFlag()) {

			long position;

			if (isAdPlaying() || isPlayingTrailer()) {
                subscribeDanmu();
				position = videoView.getLivePlayStartTime();
			}
			else {
				position = videoView.getCurrentPosition();
			}
			danmuController.show(position);
		}
    }
    /**
     * Hides the comment layer and closes the info dialog if it is open; before danmuController
     * exists it does nothing.
     */
    final void hideDanmu() {
    	if (danmuController != null) {
            danmuController.hide();
            if (infoDialog != null && infoDialog.isShowing()) {
				infoDialog.dismiss();
			}
    	}
    }

	/**
	 * Subscribes to the push tag "danmu/live_" plus the live item's id (id 42 gives
	 * "danmu/live_42") and hands the same topic to DanmuManager. Needs a live item, so other plays
	 * skip it. onStop drops every tag with this prefix, and onStart calls this again.
	 */
	private void subscribeDanmu(){
		if (hostActivity != null && videoView != null && videoView.getLiveItem() != null && playerController != null) {
			PushManager2.getInstance(hostActivity).subscribeTag("danmu/live_"+videoView.getLiveItem().getId());
			PushManager2.getInstance(hostActivity).addListener(pushListener);
			danmuManager.setLiveTopic("danmu/live_"+videoView.getLiveItem().getId());
	        LogUtils.error("tommyh -- > danmu/live_"+videoView.getLiveItem().getId());
		}
	}

	/**
	 * 根据电池广播更新电量文字和电量图标
	 */
	void applyBatteryStatus(Intent intent) {

        // 当前的电量
        int current = intent.getIntExtra("level", -1);
        // 总电量
        int total = intent.getIntExtra("scale", -1);
        // 充电状态
        int status = intent.getIntExtra("status", -1);
        // Stays -1 when level or scale is missing, so the text reads "-1%"; the scale > 0 check
        // also avoids a division by zero.
        int percent = -1;
        if (current >= 0 && total > 0) {
            // Rounded percentage: level 45 of 100 gives 45, and level 1 of 3 gives 33.33, rounded
            // to 33.
            percent = Math.round((float) (current * 100) / total);
        }
        TextView battery = (TextView) recommendView.findViewById(R.id.rec_battery);
        ImageView imageBattery = (ImageView) recommendView.findViewById(R.id.rec_image_battery);
        battery.setText(percent + "%");

        imageBattery.setImageResource(batteryIcon(status));
        // setLevel must follow setImageResource so it reaches the drawable chosen from the status.
        imageBattery.getDrawable().setLevel(percent);
    }
	/**
	 * 获取充电状态或电量的图片
	 */
    private int batteryIcon(int batteryStatus) {

        // Charging gets the charge icon. Discharging, full and not-charging share the plain icon.
        // Any other status, including -1 when absent, gets the unknown icon.
        return batteryStatus == BatteryManager.BATTERY_STATUS_CHARGING ? R.drawable.stat_sys_battery_charge
        			: batteryStatus == BatteryManager.BATTERY_STATUS_DISCHARGING ||
        				batteryStatus == BatteryManager.BATTERY_STATUS_FULL ||
                		batteryStatus == BatteryManager.BATTERY_STATUS_NOT_CHARGING ?
                		R.drawable.stat_sys_battery : R.drawable.stat_sys_battery_unknown;
    }

	// 处理 playlink 链接
	private void handleAppUri(Uri uri) {
        // Reads a playlink: cp defaults to 1, viewfrom to 26, and sid falls back to vid when
        // absent.
        String type = uri.getQueryParameter("type");
        String sid = uri.getQueryParameter("sid");
        String vid = uri.getQueryParameter("vid");
        String startPlayPosition = uri.getQueryParameter("start_pos");
        String source = uri.getQueryParameter("source");
        int cp = ParseUtil.parseInt(uri.getQueryParameter("cp"), 1);

        int viewFrom;
        if (uri.getQueryParameter("viewfrom") == null) {
        	viewFrom = 26;
        }
        else {
        	viewFrom = ParseUtil.parseInt(uri.getQueryParameter("viewfrom"));
        }

        if (sid == null) {
			sid = vid;
        }
        
        // cp picks the mode. 2 marks an ad-playing cloud play with playstr as play code; 5 a
        // paused tribe cloud play that also stops on 3G; any other value a plain play. Only cp 2
        // passes isCloud true, and playChannelWithCloud sets ad playing from it.
        if ("ppvod".equals(type)) {

			if (videoView != null) {

                // With neither sid nor vid the channel is null, and the cp branches skip their
                // edits to it.
                ChannelInfo mChnnelInfo = buildChannelInfo(sid);

                Video videoIt = buildVideo(vid);
                // Seconds to ms: start_pos 30 gives 30000, set before the item.
                int startPosition = parseSeconds(startPlayPosition) * 1000;
                videoView.setSeekTarget(startPosition);
                if (cp == 2) {
                    videoView.setAdPlaying(true);
                    if (mChnnelInfo != null) {
                        mChnnelInfo.setPlayCode(uri.getQueryParameter("playstr"));
                        mChnnelInfo.mIsCloudPlay = true;
                    }
                    playChannelWithCloud(mChnnelInfo, videoIt, viewFrom, true,source);
                }else if (cp == 5){
                    videoView.setPaused(true);
                    if (mChnnelInfo != null) {
                        mChnnelInfo.setPlayCode(uri.getQueryParameter("playstr"));
                        mChnnelInfo.mIsTribeCloudPlay = true;
                    }
                    if (videoIt != null) {
                        videoIt.set3gStop(true);
                    }
                    playChannelWithCloud(mChnnelInfo, videoIt, viewFrom, false,source);
                }
                else {
                    playChannelWithCloud(mChnnelInfo, videoIt, viewFrom, false,source);
				}
			}
        }
		else if("zalnera2".equals(type)){
			playEpisodeById(sid,viewFrom,source);
        }
    }
	private void handleUriWithFrom(Uri uri,int viewFrom) {
		playUri(uri, viewFrom);
	}
	/**
	 * On KitKat and later, hides the navigation bar for FULL and restores it for HALF; NONE and
	 * RAIDO leave it as is.
	 */
	private void applySystemUi(ControllerMode target) {

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

			if (target == ControllerMode.FULL) {
				setNavigationHidden(true);
			}
			else if (target == ControllerMode.HALF) {
				setNavigationHidden(false);
			}
		}
	}
	
	/**
	 * An empty or null id gives null; non-numeric text throws NumberFormatException from
	 * Long.parseLong.
	 */
	private ChannelInfo buildChannelInfo(String channelId) {
		return TextUtils.isEmpty(channelId) ? null : new ChannelInfo(Long.parseLong(channelId));
	}
	/**
	 * Plays what the launch extras carry, preferring a download, then a live video, then a
	 * channel; with none of them only the seek and reload settings change. play_position is in
	 * seconds, so 12 becomes 12000 ms.
	 */
	private void playFromIntent(Intent data) {

		if (videoView == null) {
			return;
		}
		
		int viewFrom = data.getIntExtra("view_from", 26);
		boolean push = data.getBooleanExtra("isCloudPlay", false);
		ChannelInfo channel = (ChannelInfo) data.getSerializableExtra("videoPlayer_ChannelInfo");
		Video video = (Video) data.getSerializableExtra("videoPlayer_Video");
		LiveVideo liveVideo = (LiveVideo) data.getSerializableExtra("videoPlayer_LiveVideo");
		DownloadInfo downloadInfo = (DownloadInfo) data.getSerializableExtra("videoPlayer_DownloadInfo");

		int position = data.getIntExtra("play_position", 0);

		videoView.setSeekTarget(position * 1000);
		
		boolean dlna = data.getBooleanExtra("from_dlna", false);
		// A launch marked from_dlna turns reloading off.
		videoView.setNeedReload(!dlna);

		if (downloadInfo != null) {
			playDownload(downloadInfo, viewFrom);
		}
		else if (liveVideo != null) {
			playLiveVideo(liveVideo, viewFrom,null);
		}
		else if (channel != null) {
			playChannelWithCloud(channel, video, viewFrom, push,null);
		}
	}
	private void handlePptvsUri(Uri uri) {
        int pptvsLength = "pptvs://".length();

        String path = uri.toString().substring(pptvsLength);
        LogUtils.debug("path:" + path);

        int index = path.indexOf("&");
        String tmpUrl = path;
        // index > 0 needs an '&' after the first character; with none, or one at position 0, the
        // whole path is decoded.
        if (index > 0) {
            tmpUrl = path.substring(0, index);
        }
        // A decode failure is logged, and the text as far as it got is used for the next step.
        try {
            tmpUrl = URLDecoder.decode(tmpUrl, "UTF-8");
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
        }
        LogUtils.debug("path urldecode:" + tmpUrl);

        try {
            tmpUrl = PPTVBase64Encoding.decode(tmpUrl, "zalnera");
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
        }
        LogUtils.debug("path PPTVBase64 decode:" + tmpUrl);

        if (index > 0) {
            tmpUrl = tmpUrl + path.substring(index);
        }
        tmpUrl = "pptvs://" + tmpUrl;
        uri = Uri.parse(tmpUrl);
        LogUtils.debug("uri decode:" + uri.toString());

        String type = uri.getQueryParameter("type");
        String channelId = uri.getQueryParameter("channel_id");
        String videoId = uri.getQueryParameter("video_id");
        String source = uri.getQueryParameter("source");
        String position = uri.getQueryParameter("start_pos");

        if ("ppvod".equals(type)) {
            playChannelVideo(channelId, videoId, source,26, position);
        } else if ("zalnera2".equals(type)) {
            playEpisodeById(channelId ,26,source);
        }
    }
	
	/**
	 * Same empty-to-null rule as buildChannelInfo, with the id parsed as a long.
	 */
	private Video buildVideo(String videoId) {
		Video video;
		if (TextUtils.isEmpty(videoId)) {
			video = null;
		}
		else {
			video = new Video();
			video.setVid(Long.parseLong(videoId));
		}
		return video;
	}
	private void handlePpvodUri(Uri uri) {
        String channelId = uri.getHost();
        String videoId = uri.getQueryParameter("video_id");
        String source = uri.getQueryParameter("source");
        String position = uri.getQueryParameter("start_pos");
        playChannelVideo(channelId, videoId, source ,26, position);
    }
	
	/**
	 * Parses the id as an int, unlike the long ids of buildChannelInfo and buildVideo.
	 */
	private LiveVideo buildLiveVideo(String episodeId) {
		LiveVideo liveVideo;
		if (TextUtils.isEmpty(episodeId)) {
			liveVideo = null;
		}
		else {
			liveVideo = new LiveVideo();
			liveVideo.setId(Integer.parseInt(episodeId));
		}
		return liveVideo;
	}
	/**
	 * For zalnera2 URIs the episode id is the host.
	 */
	private void handleZalnera2Uri(Uri uri){
		String episodeId = uri.getHost();
		String source = uri.getQueryParameter("source");
		playEpisodeById(episodeId,26,source);
	}
	/**
	 * Empty or null gives 0; non-numeric text throws NumberFormatException.
	 */
	private int parseSeconds(String position) {
		return TextUtils.isEmpty(position) ? 0 :Integer.parseInt(position);
	}
	
	public PlayError getPlayError() {
		return playerController != null ? playerController.getPlayError() : null;
	}
	/**
	 * Shows the offline toast once for a streamed source; networkWarned blocks repeats until a
	 * reconnect clears it.
	 */
	public void checkNetworkOff(){
        if(!networkWarned && videoView != null && !videoView.isLocalFilePlay() 
        		&& appContext != null && !NetworkUtils.isNetworkAvailable(appContext)){
            PlayerToast.show(appContext.getResources().getString(R.string.player_network_off), appContext);
            networkWarned = true;
        }
    }
	/**
	 * Refreshes the network icon, shows a toast when the new link is mobile, and rearms the
	 * offline toast.
	 */
	public void onNetworkConnected(){
        if(playerController != null)
            playerController.updateNetworkIcon();
        if(videoView != null && !videoView.isLocalFilePlay() 
        		&& appContext != null && NetworkUtils.isMobileNetwork(appContext)){
            PlayerToast.show(appContext.getResources().getString(R.string.player_mobile_on), appContext);
        }
        networkWarned = false;
    }
	public void clearNetworkWarning(){
        if(playerController != null)
            playerController.updateNetworkIcon();
        networkWarned = false;
    }
	public boolean isDanmuShown() {
		return danmuShown;
	}

	/** Why the current play stops (StopReason's code), for the ad reports. */
	int stopReason;

	public void setStopReason(int reason) {
		stopReason = reason;
	}

	/**
	 * Stops playback and cancels this fragment in PlaybackTracker; resetPlayer calls it first.
	 */
	public void stopPlaybackTracking() {
		
		if (videoView != null) {
			videoView.stopPlay(true);
		}

		PlaybackTracker.getInstance().cancel(this);
	}

	/**
	 * Channel play switches the live channel; any other play restarts its item through
	 * replayCurrent.
	 */
	public void playNextEpisode() {
		
		if (videoView != null) {
			if (videoView.isChannelPlay()) {
				videoView.changeLiveChannel();
			}
			else {
				videoView.replayCurrent();
			}
		}
	}

	// 是否正在播放广告
	public boolean isAdPlaying() {
		
		// Reports videoView.hasDuration(); refreshDanmu uses it to choose the comment anchor.
		return videoView != null && videoView.hasDuration();
	}

	public void onDanmuReset() {
		
	}

	public boolean isCloudMode() {
		return cloudMode;
	}

	public boolean isPlayingTrailer() {
		return videoView != null && videoView.isChannelPlay();
	}
	public boolean canPlayNext() {
		return videoView != null && videoView.hasPlayableItem();
	}
	public boolean isBuffering() {
		return videoView != null && videoView.isPlayReady();
	}
	public boolean isDmcActive() {
		return dmcActive;
	}
	
	public DacHelper getVideoPlayerState() {
		return videoView != null ? videoView.getDacHelper() : null;
	}
	/**
	 * The cast worker counts in seconds, so 95 becomes 95000 ms to match the local player's ms.
	 */
	public long getDuration() {

		if (dmcActive) {
			return dmcWorker.duration * 1000;
		}

		return videoView == null ? 0 : videoView.getDuration();
	}
	public long getCurrentPosition() {

		if (dmcActive) {
			return dmcWorker.position * 1000;
		}

		return videoView == null ? 0 : videoView.getCurrentPosition();
	}

	/**
	 * Captures the frame when controlCall allows it, then saves it; with no frame only the
	 * screenshot path is recorded. It then opens PostPublishActivity with share content from the
	 * live episode, or else from the channel program. Only a program can set can_share false; with
	 * neither, share_param is null.
	 */
	public void shareCurrentFrame() {

		ShareContent shareContent = null;

		LogUtils.info("~~~ shot cur ~~~");

		Bitmap bitmap = null;
		if (controlCall.canScreenshot()) {
			bitmap = videoView.captureFrame();
			LogUtils.error("~~~ shot cur end~~~ bitmap->"+bitmap);
			BipManager.onEvent(appContext, "printscreen", BipManager.EventType.mv, "app://aph.player.example/v4/printscreen");
		}

		saveScreenshot(bitmap);

		LogUtils.info("~~~ save bitmap end ~~~");
		
		BoxPlayResult result = controlCall.getBoxPlayResult();
		LiveVideo episode = controlCall.getLiveVideo();
		ChannelInfo2 program = controlCall.getChannelInfo();

		Video video = controlCall.getVideo();

		boolean canShare = true;

		// The play result's slogan always replaces the episode's share slogan, while a program
		// keeps its own and takes this one only when its own is empty.
		if (episode != null) {
			if (result != null && result.info != null) {
				episode.setShareSlogan(result.info.slogan);
			}
			shareContent = new ShareContent(appContext, episode);
		}
		else if (program != null) {

			canShare = program.isShareable();
			
			if (TextUtils.isEmpty(program.share_slogan)) {
				if (result != null && result.info != null) {
					program.share_slogan = result.info.slogan;
				}
			}
			
			shareContent = new ShareContent(appContext, program, video);
			
		}

		Intent intent = new Intent(appContext ,PostPublishActivity.class);
		intent.putExtra("share_param", shareContent);
		intent.putExtra("vid", controlCall.getVid());
		intent.putExtra("name", controlCall.getVideoName());
		// Without channel info, cateid and type are sent as empty strings.
		intent.putExtra("cateid", videoView.getChannelInfo() == null ? "" : videoView.getChannelInfo().getCataId());
		intent.putExtra("type", videoView.getChannelInfo() == null ? "" : videoView.getChannelInfo().getType());
		intent.putExtra("can_share", canShare);

		if (result != null && result.logo != null) {
			intent.putExtra("logo", true);
		}

		startActivity(intent);
	}

	/**
	 * Returns the player to an empty state: stops and untracks it, hides the controls with zero
	 * progress, playing off and no episodes, then clears the play item.
	 */
	public void resetPlayer() {
		
		stopPlaybackTracking();

		if (playerController != null) {
			playerController.hideControlsNow();
			playerController.updateProgress(0, 0);
			playerController.setPlaying(false);
			playerController.clearEpisodes();
		}

		if (videoView != null) {
			videoView.resetPlayItem();
		}
	}

	/**
	 * Shows the preparing dialog, then looks for the best stream below the current clarity: from 4
	 * it tries 3, 2, 1; from 3 it tries 2, 1; from 2 only 1. Clarity 1 sets mode 1 and plays
	 * stream 1. If nothing is found, or the clarity is any other value, PLAY_ERROR is shown.
	 * Clarity 3 with only stream 1 plays stream 1.
	 */
	protected void startPlayback() {

		showDialogForCode(4101);

		int clarity = videoView.getCurrentPlayType();

		int streamIndex = -1;

		switch (clarity) {
		case 4:
			if (videoView.hasStreamIndex(3)) {
				streamIndex = 3;
			}
			else if (videoView.hasStreamIndex(2)) {
				streamIndex = 2;
			}
			else if (videoView.hasStreamIndex(1)) {
				streamIndex = 1;
			}
			break;
		case 3:
			if (videoView.hasStreamIndex(2)) {
				streamIndex = 2;
			}
			else if (videoView.hasStreamIndex(1)) {
				streamIndex = 1;
			}
			break;
		case 2:
			if (videoView.hasStreamIndex(1)) {
				streamIndex = 1;
			}
			break;
		case 1:
			videoView.setMode(1);
			streamIndex = 1;
			break;
		}

		if (streamIndex == -1) {
			
			showPlayError(PlayError.PLAY_ERROR);
		}
		else {
			videoView.playAt(streamIndex);
		}
	}

	/**
	 * Keeps at most one dialog: the current one is dismissed even when the code has no case, so an
	 * unknown code just closes it. 4098, 4100 and 4101 come from DialogFactory (mobile network, no
	 * network, preparing); the rest come from UnicomDialogHelper, and four of those take a button
	 * listener.
	 */
	public void showDialogForCode(int code) {
		
		if (currentDialog != null) {
			currentDialog.dismiss();
			currentDialog = null;
		}
		
		switch (code) {
		
		case 4098:
			
			currentDialog = DialogFactory.createMobileNetworkDialog(hostActivity);
			break;
			
		case 4100:
			currentDialog = DialogFactory.createNoNetworkDialog(hostActivity);
			break;
			
		case 4101:
			currentDialog = DialogFactory.createPreparingDialog(hostActivity);
			break;
			
		case 4102:
			currentDialog = UnicomDialogHelper.createUnicomHintDialog(hostActivity);
			break;
		case 4103:
			currentDialog = UnicomDialogHelper.createMobileStopDialog(hostActivity, new PlayerDialogOkListener(this));
			break;
		case 4104:
			currentDialog = UnicomDialogHelper.createNoSimDialog(hostActivity, new PlayerDialogRetryListener(this));
			break;
			
		case 4105:
			currentDialog = UnicomDialogHelper.createMobileDataDialog(hostActivity, new PlayerDialogDismissListener(this));
			break;
			
		case 4112:
			
			currentDialog = UnicomDialogHelper.createWapConfirmDialog(hostActivity, new PlayerDialogExitListener(this));
			
			break;
			
		case 4113:
			currentDialog = UnicomDialogHelper.createWapHintDialog(hostActivity);
			break;
		case 4114:
			currentDialog = UnicomDialogHelper.createUnicomNoticeDialog(hostActivity);
			break;
		}
		
		if (currentDialog != null) {
			currentDialog.show();
		}
	}

	/**
	 * Routes a launch intent. A playlink extra wins and skips everything else, including
	 * view_from. ACTION_VIEW data goes by scheme (video, pptvs, ppvod, zalnera2, or else a raw URI
	 * with view_from, default 26). Other actions read the serialized extras and refresh the title.
	 * A VIEW intent without data does nothing.
	 */
	public void handleIntent(Intent data) {
		
		if (data == null) {
			return;
		}

		String urlLink = data.getStringExtra("playlink");

		if (urlLink != null) {
			Uri uri = Uri.parse(urlLink);
			handleAppUri(uri);
			return;
		}

		viewFrom = data.getIntExtra("view_from", 26);
		String action =data.getAction();
		if (Intent.ACTION_VIEW.equals(action)) {
			
			Uri uri = data.getData();
			
			if (uri != null) {

				String scheme = uri.getScheme();
				
				if ("video".equals(scheme)) {
					handleVideoUri(uri);
				}
				else if ("pptvs".equals(scheme)) {
					handlePptvsUri(uri);
				}
				else if ("ppvod".equals(scheme)) {
					handlePpvodUri(uri);
				}
				else if ("zalnera2".equals(scheme)) {
					handleZalnera2Uri(uri);
				}
				else {
					this.handleUriWithFrom(uri, viewFrom);
				}
			}
		}
		else {
			playFromIntent(data);
			updatePlayerState();
		}
	}

	/**
	 * With no frame it only sets TribeImageCache's base URL to the screenshot path. Otherwise it
	 * saves an ARGB_8888 copy, watermarked when the play result has a logo. The passed bitmap is
	 * always recycled in finally, so callers must not use it afterwards.
	 */
	public void saveScreenshot(Bitmap bitmap) {
		
		BoxPlayResult result = controlCall.getBoxPlayResult();
		String url = videoView.getScreenshotPath();
		
		if (bitmap == null) {
			TribeImageCache.getInstance().setBaseUrl(url);
			return;
		}
		
		Bitmap tmpBitmap = null;
		try {
			
			tmpBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
			
			if (result != null && result.logo != null) {

				tmpBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
				tmpBitmap = TribeImageCache.getInstance().addWatermark(getActivity(), tmpBitmap, R.drawable.player_local_logo);
			}

			if (tmpBitmap != null) {
				TribeImageCache.getInstance().saveImage(url, tmpBitmap, null);
			}
		} catch (Exception e) {
			LogUtils.error(e.getMessage());
		} finally {
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
		}
	}

	/**
	 * Sets the URI as the play item. When viewFrom is -1 and the intent has a local_video_id above
	 * 0, LocalPlayRunnable also runs on a new thread. With no intent it returns before
	 * updatePlayerState; hostActivity must be set.
	 */
	public void playUri(Uri uri, int viewFrom) {

		Intent data = hostActivity.getIntent();
		if (videoView != null) {
			videoView.setUriItem(uri, String.valueOf(viewFrom));

			if (data == null) {
				return;
			}

			long localVideoId = data.getLongExtra("local_video_id", -1);
			if(-1 == viewFrom && localVideoId > 0) {
				LocalPlayRunnable localPlayRunnable = new LocalPlayRunnable(this, localVideoId);
				new Thread(localPlayRunnable).start();
			}
		}

		updatePlayerState();
	}

	public void playChannel(ChannelInfo channelInfo, Video video, int viewFrom , String source) {
		playChannelWithCloud(channelInfo, video, viewFrom, false,source);
	}

	/**
	 * isCloud goes to setAdPlaying, so it replaces any value set on the view before this call.
	 */
	public void playChannelWithCloud(ChannelInfo channelInfo, Video video, int viewFrom, boolean isCloud,String source) {
		if (videoView != null) {
			videoView.setVideoItem(channelInfo, video, String.valueOf(viewFrom),source);
			videoView.setAdPlaying(isCloud);
		}
		updatePlayerState();
	}
	public void playLiveVideo(LiveVideo liveVideo, int viewFrom,String source) {
		if (videoView != null) {
			videoView.setLiveItem(liveVideo, String.valueOf(viewFrom),source);
		}
		updatePlayerState();
	}
	
	/**
	 * Lets DetailUtils.applyCldMode rewrite the play flag, keyed by the channel info's string
	 * form; playable is then true only for "1". Requires videoView and playerController.
	 */
	public void setChannelDetail(ChannelDetail channelDetail) {

		if (channelDetail != null) {
			
			channelDetail.playFlag = DetailUtils.applyCldMode(appContext, channelDetail.playFlag, "" + videoView.getChannelInfo());
			playable = "1".equals(channelDetail.playFlag);
			playerController.setVideo(channelDetail, playable);
		}
	}
	
	/**
	 * Sets the download as the play item and starts a DownloadPlayThread; with no intent it
	 * returns early, skipping the thread and updatePlayerState.
	 */
	public void playDownload(DownloadInfo downloadInfo, int viewFrom) {

		Intent data = hostActivity.getIntent();
		if (videoView != null) {

			videoView.setDownloadItemWithKey(downloadInfo, String.valueOf(viewFrom));

			if (data == null) {
				return;
			}
			
			new DownloadPlayThread(this, downloadInfo).start();
		}
		updatePlayerState();
	}
	
	public void setDanmuListener(DanmuListener listener) {
		danmuListener = listener;
	}

	public void setSportLiveListener(ChannelVideoView.OnSportLiveStartListener listener) {
		
		if (videoView != null) {
			videoView.setSportLiveStartListener(listener);
		}
	}

	/**
	 * The last mode asked for. It starts as NONE so the first setControllerMode always applies
	 * system UI, and onCreateView replays it when it was set before the view existed.
	 */
	private ControllerMode controllerMode = ControllerMode.NONE;

	/**
	 * Changes system UI only on a FULL/HALF switch or the first time from NONE, so HALF to RAIDO
	 * leaves the navigation bar alone. The mode is stored even before the view exists. After that
	 * it also updates the controller, display scale, autoplay (off for RAIDO), logo size, comments
	 * and recommend layer.
	 */
	public void setControllerMode(ControllerMode mode) {
		
		if ((controllerMode == ControllerMode.FULL && mode == ControllerMode.HALF) 
				|| (controllerMode == ControllerMode.HALF && mode == ControllerMode.FULL)
				|| controllerMode == ControllerMode.NONE) {

			applySystemUi(mode);
		}

		controllerMode = mode;
		
		if (viewCreated) {
			
			playerController.setMode(mode);

			// The title is rebuilt only while message 16 is pending.
			if (handler.hasMessages(16)) {
				playerController.setTitleText(buildTitleText());
			}

			if (playerController.isHalfMode()) {
				onDanmuReset();

				if (fullscreenLocked) {
					videoView.setDisplayScale(0);
				}
				else {
					videoView.setDisplayScale(2);
				}
			}
			else if (playerController.isFullMode()) {
				videoView.setDisplayScale(DisplayPrefs.getFullScreenScale(appContext));
			}

			videoView.setAutoPlayDisabled(ControllerMode.RAIDO == mode);

			if (!dmcActive && (videoView.isPlayingFlag() || videoView.isPlayReady())
					&& videoView.getPlayResult() != null && videoView.getPlayResult().logo != null && playerLogo != null) {
				LogUtils.error("adLogo , 旋转屏幕，重新显示logo的大小");
				if (playerLogo.isLogoShown()) {
					playerLogo.updateLogo(videoView.getPlayResult() , true);
				}
			}

			// Comments run only in full mode; any other mode marks them hidden and closes the info
			// dialog.
			if(ControllerMode.FULL == mode){//全屏状态下展现弹幕
				refreshDanmu();
			}else{
				danmuShown = false;
				hideDanmu();
			}

			if (recommendView.getVisibility() == View.VISIBLE) {
				PlayerRecommendView recView = (PlayerRecommendView) recommendView.findViewById(R.id.rec_content);
				recView.setFullMode(playerController.isFullMode());
				updateRecControls();

			}
		}
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	/**
	 * Detail-request and offline errors get message "410" and a code of "A" plus a random 0-99999,
	 * so a random value of 0.42 gives "A42000". Other errors show with no message or code.
	 */
	public void showPlayError(PlayError error) {
		
		if (error == PlayError.DETAIL_REQUEST_ERROR ||
			error == PlayError.EPISODE_OFFLINE) {

			String code = "A" + (int) (Math.random() * 100000);
			String msg = "410";

			playerController.showError(error, msg, code);
		}
		else {
			playerController.showError(error, null, null);
		}
	}

	/**
	 * 投放视频到其他设备
	 */
	public void castToDevice(RenderDevice renderDevice) {
		castWithSession(renderDevice, false, null);
	}
	
	/**
	 * Ignored while casting or when the device, source, view or controller is missing; otherwise
	 * it puts the source on the view, casts it with a fresh session and refreshes the controls.
	 */
	public void castWithSource(RenderDevice renderDevice, PlaySource source) {
		if (renderDevice == null || source == null || dmcActive || videoView == null || playerController == null) {
			return;
		}
		
		videoView.setPlayItem(source);
		
		castWithSession(renderDevice, false, null);
		playerController.refreshUi();
	}

	/**
	 * Stops any running cast before checking the device, so a null device only ends casting. Then
	 * it needs a play item. QUDIAN items cast the current play URL, and live needs a connected
	 * device or a toast ends it. Casting starts at the local position in seconds (125400 ms gives
	 * 125). Local playback stops, the worker starts, and the registry keeps only this session.
	 * callback must be set.
	 */
	public void castWithSession(RenderDevice renderDevice, boolean isTransfer, CastSession castSession) {

		if (videoView == null || !playable) {
			return;
		}
		if (dmcActive) {
			dmcWorker.stopCast();
		}
		if (renderDevice == null) {
			return;
		}

		PlaySource source = videoView.getPlayItem();

		if (source == null) {
			return;
		}

		if (source.getPlayMode() == PlayMode.PLAYMODE_QUDIAN) {
			source.fileUri = videoView.getPlayUrl();
		}

		if (source.getPlayMode() == PlayMode.PLAYMODE_LIVE && !renderDevice.connected) {

			String msg = getResources().getString(R.string.dlna_dmr_not_support);

			PlayerToast.show(msg, appContext);
			return;
		}

		source.startPosition = videoView.getCurrentPosition() / 1000;

		// A session passed in is reused as it is; otherwise one is built from the current item,
		// device and play result.
		if (castSession == null) {

			castSession = new CastSession();
			castSession.playSource = source;
			castSession.device = renderDevice;
			castSession.playResult = videoView.getPlayResult();
		}

		dmcActive = true;
		dmcWorker = new DMCworker(castSession, appContext, playerController.getDmrControl(), isTransfer);
		dmcWorker.setCallback(callback);

		playerController.enableCasting();

		videoView.stopPlay(true);
		videoView.stopPlay(true);

		dmcWorker.start();

		callback.onCastStart();

		// DeviceRegistry is cleared first, so it holds one session, keyed by device id.
		DeviceRegistry.sessions.clear();
		DeviceRegistry.sessions.put(castSession.device.id, castSession);

		if (recommendView != null && recommendView.getVisibility() == View.VISIBLE) {
			recommendView.setVisibility(View.GONE);
		}
	}

	/**
	 * Puts the session's source back on the view and continues it as a transfer, reusing the
	 * session instead of building a new one.
	 */
	public void resumeCastSession(CastSession session) {
		
		if (session == null || dmcActive || videoView == null || playerController == null) {
			return;
		}

		videoView.setPlayItem(session.playSource);
		
		castWithSession(session.device, true, session);
		playerController.refreshUi();
	}

	public void setSourceType(String sourceType) {
		this.sourceType = sourceType;
	}
	
	public void setBackHidden(boolean hidden) {

		this.backHidden = hidden;
	}
	
	public void setVideoQuality(int quality) {

		if (videoView != null) {
			videoView.setSportLiveOffset(quality);
		}
	}
	
	/**
	 * Timestamps a comment with the play position in ms, or with getPlaybackPosition during
	 * channel play; drops it when there is no comment view.
	 */
	public void sendDanmu(String content) {

		long timestamp = videoView.getCurrentPosition();
		
		if (videoView.isChannelPlay()) {
			timestamp = videoView.getPlaybackPosition();
		}

		if (danmuController != null) {
			danmuController.send(content, timestamp, videoView.isChannelPlay());
		}
	}
	
	/**
	 * On, this attaches and registers the fragment with PlaybackTracker; off, it clears the
	 * tracker's fragment and unregisters. The view and controller then learn the mode, and
	 * overlays are hidden.
	 */
	public void setCloudMode(boolean cloudMode) {

		if (cloudMode) {
			PlaybackTracker.getInstance().attach(this);
			PlaybackTracker.getInstance().register(appContext, this);
		}
		else {
			PlaybackTracker.getInstance().attach((VideoPlayerFragment) null);
			PlaybackTracker.getInstance().unregister(appContext, this);
		}

		this.cloudMode = cloudMode;

		if (videoView != null) {
			videoView.setCloudPlay(cloudMode);
		}

		if (playerController != null) {
			playerController.updateAudioTip();
		}

		hideOverlays();
	}
	
	/**
	 * True when a stream below the current clarity exists, using the same search as startPlayback;
	 * clarity 1 or any other value gives false.
	 */
	protected boolean hasAlternateSource() {
		
		boolean flag = false;

		if (videoView != null) {
			
			int mode = videoView.getCurrentPlayType();
			
			switch (mode) {
			case 4:
				flag = videoView.hasStreamIndex(3) || videoView.hasStreamIndex(2) || videoView.hasStreamIndex(1);
				break;
			case 3:
				flag = videoView.hasStreamIndex(2) || videoView.hasStreamIndex(1);
				break;
			case 2:
				flag = videoView.hasStreamIndex(1);
				break;
			}
		}

		return flag;
	}
	
	public String getCloudPlayCode(){
		return dmcActive ? dmcWorker.getPlayCode() : null;
	}
	
	/**
	 * Negative ids are ignored. The current live item is reused with its id changed; without one,
	 * a new live item (type 0, viewFrom 32) is set. Either way playback restarts through
	 * resumePlayback's checks.
	 */
	public void playAtPosition(int liveId) {
		
		if (liveId >= 0) {
			
			LiveVideo video = getCurrentLiveVideo();

			if (video == null) {
				video = new LiveVideo();
				video.setId(liveId);
				video.setLiveType(0);
				playLiveVideo(video, 32,null);
			}
			else {
				video.setId(liveId);
			}

			videoView.stopPlay(true);
			resumePlayback();
		}
	}
	
	public void setAutoPlay(boolean autoPlay) {
		this.autoPlay = autoPlay;
	}

	public void onPlayModeChanged(int playMode) {
		
	}

	// 通过反射设置导航栏的隐藏与显示
	protected void setNavigationHidden(final boolean hidden) {

		try {

			View view = rootView;
			
			if (view != null) {

				// Everything goes through reflection, so on a platform lacking these methods or
				// flags the catch below logs and leaves the bar unchanged.
				Method m = View.class.getMethod("getSystemUiVisibility");
				int visibility = (Integer) m.invoke(view);
				Field field = View.class.getDeclaredField("SYSTEM_UI_FLAG_HIDE_NAVIGATION");
				int hideNavFlag = field.getInt(null);
				field = View.class.getDeclaredField("SYSTEM_UI_FLAG_IMMERSIVE_STICKY");
				int immersiveStickyFlag = field.getInt(null);
				field = View.class.getDeclaredField("SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION");
				int layoutHideNavFlag = field.getInt(null);

				// The listener proxy is installed on the first pass only, and it is given the
				// hide-navigation flag.
				if (!navigationHooked) {
					navigationHooked = true;
					Class<?> listenerClass = Class.forName("android.view.View$OnSystemUiVisibilityChangeListener");
					Object proxy = Proxy.newProxyInstance(listenerClass.getClassLoader(), 
							new Class<?>[]{ listenerClass }, new SystemUiVisibilityHandler(this, hideNavFlag));

					m = View.class.getMethod("setOnSystemUiVisibilityChangeListener", listenerClass);
					m.invoke(view, proxy);
				}

				if (hidden) {

					// Sets all three flags together when hiding and clears all three when showing;
					// other visibility bits are kept.
					visibility |= hideNavFlag | immersiveStickyFlag | layoutHideNavFlag;
					m = View.class.getMethod("setSystemUiVisibility", int.class);
					m.invoke(view, visibility);
				}
				else {
					
					visibility &= ~hideNavFlag;
					visibility &= ~immersiveStickyFlag;
					visibility &= ~layoutHideNavFlag;
					m = View.class.getMethod("setSystemUiVisibility", int.class);
					m.invoke(view, visibility);
				}
			}
		}
		catch (Throwable e) {
			LogUtils.error("error when hide navigation");
		}
	}
	public boolean isPlaying() {
		return videoView != null && videoView.isActivePlayback();
	}


	/**
	 * PLAY_NEXT or PLAY_VIDEO makes the next startPlaying replay or switch video instead of a
	 * plain start; each of those branches resets it to PLAY.
	 */
	PlayAction playAction = PlayAction.PLAY;

	/**
	 * Starts playback with checks. Casting resumes the worker and tells the screen; local sources
	 * start at once. Offline shows dialog 4100 unless something is already playing. Mobile stops
	 * and shows the tip or the mobile dialog chain. Otherwise it hides the purchase view, shows
	 * the controller and starts. Nothing happens without a view and activity, or when not
	 * playable.
	 */
	public void resumePlayback() {

		if(videoView!=null&&hostActivity!=null) {
			// playAction returns to PLAY before any branch, so a startPlaying reached from here
			// takes its plain-start path.
			playAction = PlayAction.PLAY;

			if (playable) {

				LogUtils.error("fragment play");

				if (dmcActive) {
					dmcWorker.resume();
					if (callback != null && videoView != null && videoView.getPlayItem() != null) {
						callback.onCastPlay(videoView.getPlayItem().video);
					}
				} else {
					if (videoView.isLocalPlay() || videoView.isLocalFilePlay()) {
						LogUtils.error("本地文件");

						startPlaying();
						return;
					}

					Context context = hostActivity.getApplicationContext();
					if (!NetworkUtils.isNetworkAvailable(context)) {

						if (videoView.isPlayingFlag()) {
							LogUtils.error("已经播放起来，断网，不弹框");
						} else {
							showDialogForCode(4100);
						}

					} else if (NetworkUtils.isMobileNetwork(context)) {

						LogUtils.error("移动网络");

						if (!DownloadConfigHelper.create(context).isAllowMobileNetwork()) {
							showNetworkTip();
						} else {
							if (videoView != null) {
								videoView.stopPlay(true);
							}
							showMobileNetworkDialog();
						}
					} else {
						if (dipView != null) {
							dipView.setVisibility(View.GONE);
						}
						if (playerController != null) {
							playerController.setVisibility(View.VISIBLE);
						}
						startPlaying();
					}
				}
			}
		}
	}
	
	/** Why the player was closed (a VastCloseReason value), for the ad report. */
	int closeReason;

	int recVisibility = View.GONE;
	public void setRecVisibility(int visibility){
		recVisibility = visibility;
	}
	
	/** Playback began: the screen hears it under each of its names. */
	void onPlayStarted() {
		if (callback != null) {
			callback.onPlayStart();
			callback.onStarted();
			callback.onPlayerStart();
		}
	}

	/**
	 * Forwards to Callback.stop, which reaches onPlayStop, onStopped and onPlayerClose.
	 */
	void onVideoStop() {
		if (callback != null) {
			callback.stop();
		}
	}

	/**
	 * With cancelStop it toggles pause on a playing video; without it, it only reports. The flag
	 * sent to PlaybackTracker is the resulting paused state: paused and toggled gives false,
	 * paused unchanged true, playing and toggled true, playing unchanged false. A video that is
	 * not playing reports false. Outside cloud mode nothing happens.
	 */
	public void resumeCloudPlay(boolean cancelStop) {

		if (videoView == null) {
			return;
		}
		
		if (cloudMode) {
			
			if (videoView.isPlayingFlag()) {

				if (videoView.isPaused()) {

					if (cancelStop) {
						videoView.resume();
						PlaybackTracker.getInstance().notifyState(this, appContext, videoView.getDisplayTitle(), false);
					}
					else {
						PlaybackTracker.getInstance().notifyState(this, appContext, videoView.getDisplayTitle(), true);
					}
				}
				else {

					if (cancelStop) {
						videoView.pause();
						PlaybackTracker.getInstance().notifyState(this, appContext, videoView.getDisplayTitle(), true);
					}
					else {
						PlaybackTracker.getInstance().notifyState(this, appContext, videoView.getDisplayTitle(), false);
					}
				}
			}
			else {
				PlaybackTracker.getInstance().notifyState(this, appContext, videoView.getDisplayTitle(), false);
			}
		}
	}

	/**
	 * Streamed sources are stopped along with any preload; the tracker entry is cancelled in every
	 * case.
	 */
	public void pausePlayback() {
		
		if (videoView != null) {
			
			if (videoView.isLocalPlay() || videoView.isLocalFilePlay()) {
				videoView.isIdle();
			} else {
				videoView.stopPlay(true);
				videoView.stopPreload();
			}
		}

		PlaybackTracker.getInstance().cancel(this);
	}

	/**
	 * Applies at once only in half mode (scale 0 locked, 2 unlocked); full mode keeps the scale
	 * from prefs. Requires playerController.
	 */
	public void setFullscreenLocked(boolean lock){
		this.fullscreenLocked = lock;
		if (playerController.isHalfMode()) {
			if (lock) {
				videoView.setDisplayScale(0);
			}
			else {
				videoView.setDisplayScale(2);
			}
		}
	}
	
	int tipVisibility = View.GONE;
	public void setTipVisibility(int visible){
		tipVisibility = visible;
	}

	/**
	 * Three cases in order. PLAY_NEXT replays the current item if one is playable. PLAY_VIDEO
	 * plays the queued nextVideo and clears it. Otherwise, if not already playing, it starts the
	 * DAC timer from startedAt, plays the current item, hides overlays and subscribes to comments.
	 * A PLAY_NEXT with nothing playable falls through to this plain start.
	 */
	public void startPlaying() {

		if (playAction == PlayAction.PLAY_NEXT && videoView.hasPlayableItem()) {
			videoView.replayCurrent();
			playAction = PlayAction.PLAY;
		}
		else if (playAction == PlayAction.PLAY_VIDEO && nextVideo != null) {

			videoView.playVideo(nextVideo);
			playAction = PlayAction.PLAY;
			nextVideo = null;
		}
		else if (!videoView.isPlayingFlag()) {

			videoView.startDacTimer(startedAt);
			videoView.playCurrent();

			hideOverlays();
			subscribeDanmu();
		}
	}
	
	int lastPlayPosition = 0;
	public void setLastPlayPosition(int position) {
		lastPlayPosition = position;
	}
	public void setAutoShowControls(boolean autoShowControls) {
		this.autoShowControls = autoShowControls;
	}

	int blockVisibility = View.GONE;
	public void setBlockVisibility(int visibility) {
		blockVisibility = visibility;
	}
	
	public void finishActivity() {
		if (hostActivity != null) {
			hostActivity.finish();
		}
	}
	boolean loadingShown = false;
	public void setLoadingShown(boolean shown) {
		loadingShown = shown;
	}

	/**
	 * Tells PlayerLifecycle first, then pauses the view unless casting; in cloud mode it pauses
	 * only while the purchase view shows. The argument is true when the activity is gone or
	 * finishing, and with the purchase view up playback is also stopped.
	 */
	public void onHostPause() {

		PlayerLifecycle.getInstance().onFragmentPause(this);

        if (videoView != null && (!cloudMode || (dipView != null && dipView.getVisibility() == View.VISIBLE))
        		&& !dmcActive && videoView != null) {

			videoView.onActivityPause(hostActivity == null || hostActivity.isFinishing());
			if (dipView != null && dipView.getVisibility() == View.VISIBLE) {
				videoView.stopPlay(true);
			}
        }
    }
	public void setLogoVisible(boolean visible) {

		logoVisible = visible;
	}

	/**
	 * While casting only PlayerLifecycle hears of it. In cloud mode the tracker is re-attached,
	 * cancelled and registered again, and the controls are refreshed; it stops there unless the
	 * purchase view is up. Otherwise overlays are hidden and a playable view resumes.
	 */
	public void onHostResume() {

		PlayerLifecycle.getInstance().onFragmentResume(this);

		if (dmcActive) {
			return;
		}

		applySystemUi(controllerMode);

		if (cloudMode) {

			PlaybackTracker.getInstance().attach(this);
			PlaybackTracker.getInstance().cancel(this);
			PlaybackTracker.getInstance().register(appContext, this);

			if (playerController != null) {
				playerController.refreshUi();
			}

			if (dipView == null || dipView.getVisibility() != View.VISIBLE) {
				return;
			}
		}

		hideOverlays();
		
		if (videoView != null && playable) {
			videoView.onActivityResume();
		}
	}

	/**
	 * Pauses a playing video and, in cloud mode with an active tracker, reports the paused state.
	 */
	public void pauseLocal() {

		if (videoView != null) {

			if (videoView.isPlayingFlag()) {
				videoView.pause();
				
				if (cloudMode && PlaybackTracker.getInstance().isActive()) {
					resumeCloudPlay(false);
				}
			}
		}
	}

	/**
	 * Resumes a playing video and, in cloud mode with an active tracker, reports it as playing.
	 */
	public void resumeLocal() {

		if (videoView != null && videoView.isPlayingFlag()) {
			
			videoView.resume();
			
			if (cloudMode && PlaybackTracker.getInstance().isActive()) {
				resumeCloudPlay(false);
			}
		}
	}
	public boolean isPlayerIdle() {
		return videoView == null || videoView.isIdle();
	}

	/**
	 * Turns the UDP status off when this is the top player, or none is registered, and no download
	 * is running. In cloud mode without the purchase view, active local playback in a live
	 * activity keeps going and only reports to the tracker. Otherwise the tracker is cancelled and
	 * playback stops.
	 */
	public void handleBack() {

		VideoPlayerFragment topPlayer = PlayerLifecycle.getInstance().getCurrentFragment();
		
		if ((topPlayer == null || topPlayer == this) &&
				DownloadHelper.getVideoDownloadingNum(appContext) <= 0) {
			AppHelper.setUdpStatus(false);
			LogUtils.error("close udp");
		}
		
		if (videoView != null) {

			if (cloudMode && !(dipView != null && dipView.getVisibility() == View.VISIBLE)) {

				if (videoView.isActivePlayback() && !dmcActive) {

					if (hostActivity != null && !hostActivity.isFinishing()) {

						resumeCloudPlay(false);
						return;
					}
				} else {
					PlaybackTracker.getInstance().cancel(this);
				}
			}

			videoView.stopPlay(true);
		}
	}

	/**
	 * Unhooks the tracker in cloud mode, then releases the player; requires videoView.
	 */
	public void releaseCallbacks() {

		if (cloudMode) {
			PlaybackTracker.getInstance().detach(this);
			PlaybackTracker.getInstance().unregister(appContext, this);
		}

		videoView.releasePlayer();
	}
	public boolean isPaused() {
		return videoView != null && videoView.isPaused();
	}

	public boolean isLoading() {
		return videoView != null && videoView.isPreparing();
	}

	public boolean isPlayingVideo() {

		return videoView != null && videoView.isPlayingFlag();
	}
	
	public void checkAccountLogin() {

		Context context = hostActivity;

		if (AccountPreferences.getLogin(context)) {
			
		}
	}
	
	public BoxPlayResult getCurrentProgram() {
		return videoView.requestPlayResult();
	}
	
	public LiveVideo getCurrentLiveVideo() {
		return videoView.getLiveItem();
	}

	public Video getCurrentVideo() {
		return videoView.getVideo();
	}
	
	public void setRadioMode() {
		setControllerMode(ControllerMode.RAIDO);
	}

	public void hideControllerPanel() {
		playerController.hideControlsNow();
	}

	/**
	 * Ends any cast session before resuming, so playback restarts locally after login.
	 */
	public void onReturnFromLogin() {


		if (dmcWorker != null) {

			dmcWorker.stopCast();
			releaseDmc();
		}

		resumePlayback();
	}
	
	/**
	 * Releases the worker and clears dmcActive, disables the casting controls and tells the
	 * screen; callback must be set even when no worker existed.
	 */
	public void releaseDmc() {

		if (dmcWorker != null) {
			
			dmcWorker.release();
			dmcWorker = null;
			dmcActive = false;
		}

		if (playerController != null) {
			playerController.disableCasting();
		}

		callback.onCastStop();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request code 10 with RESULT_OK refreshes the controller.
		if (10 == requestCode && Activity.RESULT_OK == resultCode) {
			playerController.onRefresh();
		}
	}

	/**
	 * Resets PlaybackTracker, stores the host activity and its application context, and registers
	 * with UnicomDialogHelper. When the context exists it queues PlayerVersionCheckTask and
	 * registers DMCUIReceiver if DownloadConfigHelper reports DMC active.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		PlaybackTracker.getInstance().reset();
		appContext = getActivity().getApplicationContext();
		hostActivity = getActivity();

		UnicomDialogHelper.register(this);

		if (appContext != null) {
			
			ThreadPool.add(new PlayerVersionCheckTask(this));
			
			if (DownloadConfigHelper.create(appContext).isDmcActive()) {
				DMCUIReceiver.register(appContext);
			}
		}
	}

	/**
	 * Builds the view tree once and reuses it. The first pass finds the controller before the
	 * gesture and video views that take it, replays a mode set before creation and creates the
	 * data loader. Only then does it set viewCreated and fire onPlayerReady. The trial tip and
	 * purchase view are looked up on every call.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		// audioManager is fetched on every call, before the reuse check.
		audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);

		if (rootView == null) {

			rootView = inflater.inflate(R.layout.video_player, container, false);
			recommendView = rootView.findViewById(R.id.player_recommend);
			danmuController = (DanmuContentView) rootView.findViewById(R.id.player_danmu);
			danmuManager = DanmuManager.getInstance(appContext);

			playerController = (VideoPlayerController) rootView.findViewById(R.id.player_control);
			playerController.setControlCall(controlCall);


			gestureView = (ControllerGeatureView) rootView.findViewById(R.id.player_touch);
			gestureView.setControlListener(playerController.getControlListener());
			videoView = (ChannelVideoView) rootView.findViewById(R.id.videoview);
			videoView.activity = hostActivity;
			videoView.setController(playerController);
			videoView.setCloudPlay(cloudMode);
            videoView.autoStart = autoPlay;
			playerLogo = (PlayerLogo) rootView.findViewById(R.id.player_logo);
	        logoImage = (ImageView) rootView.findViewById(R.id.player_logo2);

	        initPlayerListeners();
	        if (hostActivity != null && hostActivity.getIntent() != null) {
	            Intent intent = hostActivity.getIntent();
	            // The ru_link and zt extras of the launch intent go to the view as they are.
	            videoView.setExtra(intent.getStringExtra("ru_link"), intent.getStringExtra("zt"));
	        }

			playerLogo.setOnLogoListener(new WatermarkLogoListener(this));
			videoView.setStateListener(new PlayerStateListener(this));

			if (controllerMode != ControllerMode.NONE) {
				
				playerController.setMode(controllerMode);

				if (playerController.isHalfMode()) {

					if (fullscreenLocked) {
						videoView.setDisplayScale(0);
					}
					else {
						videoView.setDisplayScale(2);
					}
				}
				else if (playerController.isFullMode()) {
					videoView.setDisplayScale(DisplayPrefs.getFullScreenScale(appContext));
				}
			}

			dataLoader = new PlayerDataLoader(appContext, new PlayerEventListener(this));
			viewCreated = true;
			
			notifyCallbackReady();
		}

		if (rootView.getParent() != null) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}	

		tryWatchTip = rootView.findViewById(R.id.try_watch_tip);
		dipView = (ChannelDetailDipView) rootView.findViewById(R.id.dip_view);

		return rootView;
	}

	/**
	 * Ends casting. If a cloud history timer exists, it cancels the timer and queues one last
	 * PlayHistoryTask for the current view. Then it dismisses the dialog, unregisters and frees
	 * the sound pool.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();

		if (dmcWorker != null) {
			releaseDmc();
		}

		LogUtils.error("cloud -- > mCloudPlayHistoryTimer is null " + (cloudHistoryTimer == null));
		
		if (cloudHistoryTimer != null) {
			cloudHistoryTimer.cancel();
			cloudHistoryTimer.purge();
			cloudHistoryTimer = null;
			StatLogger.log("jackm onDestroy start another add play history");
			ThreadPool.add(new PlayHistoryTask(this, videoView));
		}

		if (currentDialog != null) {
			currentDialog.dismiss();
			currentDialog = null;
		}

		UnicomDialogHelper.unregister(this);

		if (soundPool != null) {
			soundPool.release();
			soundPool = null;
		}
	}

	/**
	 * Drops pending message 1; onResume posts it again.
	 */
	@Override
	public void onPause() {
		super.onPause();

		handler.removeMessages(1);
		
	}

	/**
	 * Posts message 1 once, unless one is pending or the controller is in ratio mode, and
	 * registers with the dialog helper again.
	 */
	@Override
	public void onResume() {
		super.onResume();

        if (!handler.hasMessages(1)) {
            if (playerController == null || !playerController.isRatioMode()) {
				handler.sendEmptyMessage(1);
			}
        }
        
        UnicomDialogHelper.register(this);
	}

	/**
	 * Registers the battery receiver on the application context once per start;
	 * ACTION_BATTERY_CHANGED is sticky, so the current state arrives at once. Also resubscribes
	 * the comments that onStop dropped.
	 */
	@Override
	public void onStart() {
		super.onStart();

		UnicomDialogHelper.register(this);

		if (batteryReceiver == null) {
			batteryReceiver = new BatteryReceiver(this);
			IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
			appContext.registerReceiver(batteryReceiver, filter);
		}
		subscribeDanmu();
	}

	/**
	 * Reverses onStart: unregisters the battery receiver, drops every danmu/live_ tag and the live
	 * topic, and removes the push listener.
	 */
	@Override
	public void onStop() {
		super.onStop();

		if (batteryReceiver != null) {
			appContext.unregisterReceiver(batteryReceiver);
			batteryReceiver = null;
		}

		UnicomDialogHelper.unregister(this);
		PushManager2.getInstance(hostActivity).unsubscribeTagsStartWith("danmu/live_");
		danmuManager.setLiveTopic(null);
		PushManager2.getInstance(hostActivity).removeListener(pushListener);
	}

	/** Why the player shows an error instead of the video. */
	public enum PlayError {
		DETAIL_REQUEST_ERROR, EPISODE_OFFLINE, PLAY_ERROR, VIRTUAL_FORBIDDEN
	}

	/** What a cast session (DMCworker) reports to the player's controls. */
	public interface IDMRControl {
		void onStop();

		/** Position and duration in seconds. */
		void onProgress(int current, int duration);

		void onVolumeChanged(int percent, boolean isMuted);

		void onSessionChanged(CastSession castSession);

		void onMessage(String msg);

		void onPausedChanged(boolean isPaused);

		void onPlayStateChanged(boolean isExternal);

		boolean isControllerShowing();

		void onQualityChanged();
	}

	/**
	 * What the player tells its screen. The screens name the same events differently (a detail page, a live
	 * page, a post page, the full-screen player), so each event the player sends calls all its names and a
	 * screen implements the ones it uses; every method does nothing by default.
	 */
	public interface Callback {
		/** An on-demand episode starts to load. */
		default void onVideoPlay(Video video) {
			onVideoChanged(video);
			onVideoSelected(video);
			onVideoPrepared(video);
		}

		/** A live channel starts to load. */
		default void onLivePlay(LiveVideo video) {
			onLiveVideoChanged(video);
			onLiveChanged(video);
			onLiveItemSelected(video);
		}

		default void onModeChanged(MediaControllerBase.ControllerMode mode) {
			onControllerModeChanged(mode);
			onScreenModeSwitch(mode);
		}

		/** The player's views exist: the screen may start playing (a live detail plays its channel: onReplay). */
		default void onPlayerReady() {
			onViewReady();
			onReplay();
		}

		/**
		 * A completion reaches onPlayFinished and then onPlayerCompleted.
		 */
		default void onCompletion() {
			onPlayFinished();
			onPlayerCompleted();
		}


		/**
		 * Each of the three stop names runs in turn, in this order.
		 */
		default void stop() {
			onPlayStop();
			onStopped();
			onPlayerClose();
		}

		/** The user asked for the next episode. */
		default void playNext() {
		}

		/** The user chose the quality at position. */
		default void onDefinitionSelected(int position) {
			onDefinitionChange();
		}

		/** Casting to a device (DLNA) starts, plays an episode, stops. */
		default void onCastStart() {
		}

		default void onCastPlay(Video video) {
		}

		default void onCastStop() {
		}

		default void onVideoChanged(Video video) {
		}

		default void onVideoSelected(Video video) {
		}

		default void onVideoPrepared(Video video) {
		}

		default void onLiveVideoChanged(LiveVideo video) {
		}

		default void onLiveChanged(LiveVideo video) {
		}

		default void onLiveItemSelected(LiveVideo video) {
		}

		default void onControllerModeChanged(MediaControllerBase.ControllerMode mode) {
		}

		default void onScreenModeSwitch(MediaControllerBase.ControllerMode mode) {
		}

		default void onViewReady() {
		}

		default void onPlayFinished() {
		}

		default void onPlayerCompleted() {
		}

		/** The user paused (the name a screen's onPause would clash with Activity.onPause). */
		default void onPlayPause() {
			onVideoPaused();
			onPaused();
		}

		default void onVideoPaused() {
		}

		default void onPaused() {
		}

		/** The user resumed. */
		default void onVideoResumed() {
			onResumed();
		}

		default void onResumed() {
		}

		default void onPlayStop() {
		}

		default void onStopped() {
		}

		default void onPlayerClose() {
		}

		default void onDefinitionChange() {
		}

		/** The half-screen DLNA button: the screen offers its renderers (the live detail names it onDlnaClick). */
		default void onDlnaButtonClick() {
			onDlnaClick();
		}

		default void onDlnaClick() {
		}

		default void onPlayStart() {
		}

		default void onStarted() {
		}

		default void onPlayerStart() {
		}

		default void onPlayRequested() {
		}

		default void onPlayerPrepared() {
		}

		default void onPlayError() {
		}

		default void onPlayerError() {
		}

		default void onError(int errorType) {
		}

		default void onPlaybackStateChanged(int state) {
		}

		default void onPlayerEvent(int event) {
		}

		default void onProgress(int percent) {
		}

		default void onReplay() {
		}

		default void onPlayerReset() {
		}

		default void onScreenReset() {
		}

		default void onChannelSwitch() {
		}

		default void onShareClick(int position) {
		}

		default void onControllerShow() {
		}

		default void onControllerHide() {
		}

		default void onShowBottomBar() {
		}

		default void onHideBottomBar() {
		}

		default void onFullScreen() {
		}

		default void onExit() {
		}

		default void onBackPressed() {
		}

		default void onAdStarted() {
		}

		default void onAdFinished() {
		}
	}
}
