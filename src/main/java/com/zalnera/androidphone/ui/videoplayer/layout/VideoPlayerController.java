/*
 * Runs the player's control overlay: it inflates a layout for the full, half or ratio mode, binds
 * a PlayerUi panel to it and pushes playback, volume, battery, error and casting state into that
 * panel. setMode replaces the panel object, so the shown state is also kept in fields and replayed
 * by refreshUi. Touches, setMode and resetHideTimer stamp lastActionTime, and autoHide hides the
 * controls 5000 ms later. Listener helpers, the cast adapter and VolumeSyncTask reach back into
 * this controller's package-visible fields.
 */
package com.zalnera.androidphone.ui.videoplayer.layout;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.zalnera.android.ad.vast.model.VastCloseReason;
import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.database.DatabaseHelper2;
import com.zalnera.android.data.history.HistoryDataStore;
import com.zalnera.android.data.prefs.DisplayPrefs;
import com.zalnera.android.data.model.BoxPlayResult;
import com.zalnera.android.data.model.ChannelDetail;
import com.zalnera.android.data.model.ChannelInfo2;
import com.zalnera.android.data.model.ChannelVideo;
import com.zalnera.android.data.model.DownloadItem;
import com.zalnera.android.data.model.FavoriteItem;
import com.zalnera.android.data.model.LiveVideo;
import com.zalnera.android.data.model.Video;
import com.zalnera.android.download.provider.DownloadInfo;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.android.util.ConfigUtil;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.NetworkUtils;
import com.zalnera.android.util.TimeUtil;
import com.zalnera.androidphone.danmu.DanmuState;
import com.zalnera.androidphone.layout.MediaControllerBase;
import com.zalnera.androidphone.layout.MediaControllerBase.ControllerMode;
import com.zalnera.androidphone.layout.VideoPlayerFragment.IDMRControl;
import com.zalnera.androidphone.layout.VideoPlayerFragment.PlayError;
import com.zalnera.androidphone.ui.detail.orientation.DetailEventTracker;
import com.zalnera.androidphone.ui.detail.orientation.DetailUtils;
import com.zalnera.androidphone.ui.share.ShareCallback;
import com.zalnera.androidphone.ui.share.ShareContent;
import com.zalnera.androidphone.ui.share.ShareUtils;
import com.zalnera.androidphone.ui.videoplayer.logic.PlayerToast;
import com.zalnera.androidphone.ui.videoplayer.logic.PlayerUi;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoPlayerController extends MediaControllerBase {
	/**
	 * True while a cast session drives playback; it counts as active playback for hiding, and
	 * refreshUi replays it.
	 */
	boolean casting;
	boolean preview;
	AudioManager audioManager;
	/** 影片的全部剧集 */
	ArrayList<DownloadItem> episodes;
	private PlayError playError;
	private String errorCode;
	private String errorMessage;
	boolean paused;
	/**
	 * Returned by getSelectedIndex; starts at -1.
	 */
	int cachedIndex = -1;
	View controlView;
	protected SeekPreviewHelper controllerTimer;
	/** 弹幕的开关状态 */
	DanmuState danmuState = DanmuState.DISABLE;
	/**
	 * While true, autoHide leaves the controls on screen.
	 */
	boolean interacting;
	/** The loading state last shown (showLoading), given again to the panel of a new mode. */
	boolean loading;
	LayoutInflater layoutInflater;
	/** 影片信息 */
	ChannelDetail videoInfo;
	/** 是否需要刷新 */
	boolean needsRefresh = true;
	/** 控制UI接口 */
	PlayerUi playerUi;
	/** 设备的分辨率密度 */
	float density;
	/** 投屏相应适配器 */
	private IDMRControl dmrControl;
	/**
	 * Elapsed-realtime stamp of the last touch, mode change or timer reset; autoHide measures its
	 * 5000 ms from here.
	 */
	private long lastActionTime;
	/**
	 * Last battery broadcast, kept so refreshUi can apply it again to a newly built panel.
	 */
	private Intent batteryIntent;
	/** 当前的音量百分比 */
	int volumePercent;

	public VideoPlayerController(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public VideoPlayerController(Context context) {
		super(context);
		init();
	}

	public VideoPlayerController(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
    /** 是否自动隐藏
     * true : 自动
     * false : 手动
     * */
    boolean autoHide = false;
	/** 默认visibility */
	int defaultVisibility = GONE;
	protected final OnClickListener clickListener = new PlayerControlClickListener(this);
	protected OnClickListener secondaryClickListener = new PlayerControlClickListener(this);
	/** 分享的结果监听器 */
	ShareCallback shareListener = new ShareResultCallback(this);
	protected final SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBarListener(this);
	/** 更多的监听器 */
	public OnClickListener moreClickListener = new ShareClickListener(this);
	/**
	 * Reads density, inflater and audio service once, then chooses autoHide. It is false when
	 * autoplay is on for the network in use (Wi-Fi with Wi-Fi autoplay, or mobile with mobile
	 * autoplay) and true otherwise. For example, Wi-Fi with Wi-Fi autoplay off gives true.
	 */
	private void init() {
		density = getContext().getResources().getDisplayMetrics().density;
		layoutInflater = LayoutInflater.from(getContext());
		audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
		// Placeholder panel, so playerUi is not null before the first setMode inflates a real one.
		playerUi = new NoopPlayerListener();
		if((NetworkUtils.isWifiNetwork(getContext()) && ConfigUtil.isWifiAutoplayEnabled(getContext())) 
				|| (NetworkUtils.isMobileNetwork(getContext())&& ConfigUtil.isMobileAutoplayEnabled(getContext())) ){
			autoHide = false;
		}else{
			autoHide = true;
		}
	}
	/**
	 * Playback counts as active while casting, even if the local player has not started.
	 */
	final boolean isPlaybackActive() {
		return casting || controlCall.isStarted();
	}
	/**
	 * Hides the controls, then offers a selector matched to the source: live programmes,
	 * downloaded files or VOD episodes. Each branch shows nothing when its list is null or empty.
	 */
	final void updateCurrentInfo() {
		hideControlsNow();
		if(controlCall.isLive()){
			LiveVideo video = controlCall.getLiveVideo();
			if(video != null && video.programList != null && !video.programList.isEmpty()){
				playerUi.showLiveSelect(video);
			}
		}else if(controlCall.isLocalPlay()){
			List<DownloadInfo> infos = controlCall.getDownloadList();
			markPlayedDownloads(getContext(),infos);
			if(infos != null && !infos.isEmpty()){
                boolean isAllowDownload = DetailUtils.canDownload(infos);
				playerUi.showLocalSelect(isAllowDownload, infos);
			}
		}else if(controlCall.isVod()){
			ChannelInfo2 channelInfo = controlCall.getChannelInfo();
			if(channelInfo != null && channelInfo.getVideoList() != null && !channelInfo.getVideoList().isEmpty()){
                // Episodes are loaded once and cached; clearEpisodes must be called before another
                // channel's episodes can be loaded.
                if (episodes == null) {
                    episodes = HistoryDataStore.getEpisodes(getContext(), channelInfo);
                }
                // hasVip is true only when shouldShowEpisodes returns 0.
                boolean hasVip = DetailUtils.shouldShowEpisodes(channelInfo) == 0;
                String title = channelInfo.vt;
				playerUi.showVideoSelect(title,hasVip,episodes);
			}
		}
	}
	/** The address of the video that last stopped. */
	String playUrl;

	public void setPlayUrl(String url) {
		this.playUrl = url;
	}

	public void setTitleText(String text){
		playerUi.setTitle(text);
	}
	/**
	 * Counts DLNA operations in config up to 10; once 10 is reached, calls set the DLNA log flag
	 * instead. For example, a stored 9 becomes 10, and the next call, seeing 10, sets the flag.
	 */
	public static void recordDlnaOperate(Context context) {
		int op = ConfigUtil.getDlnaOperate(context);
		if(op < 10) {
			op++;
			ConfigUtil.increaseDlnaOprate(context, op);
		} else {
			ConfigUtil.setDlnaLog(context, true);
		}
    }
	/**
	 * 标记下载列表中是否已点播过(立即或稍后)
	 */
	private void markPlayedDownloads(final Context context, final List<DownloadInfo> infos) {
		// Every entry is treated as one channel, taken from the first entry's channelVid. Returns
		// at once for a null or empty list or a null first entry.
		if (infos == null || infos.isEmpty() || infos.get(0) == null) {
			return;
		}
		long channelId = infos.get(0).channelVid;
		// For a logged-in user, their favourite for this channel supplies one more video id that
		// counts as played.
		FavoriteItem item=null;
        if(AccountPreferences.getLogin(context)){
        	String username = AccountPreferences.getUsername(context);
        	if(!TextUtils.isEmpty(username)){
				item= DatabaseHelper2.getInstance(context).getFavorite(username, channelId + "");
        	}
        }
        
		ArrayList<ChannelVideo> list=null;
		HistoryDataStore ds = new HistoryDataStore(context);
		list= ds.getPlayedVideos(channelId);
		//生成map以加快搜索
		Map<String, ChannelVideo> playedView = new HashMap<String, ChannelVideo>();
		// Keys are video ids as strings, so an info.videoId of 123 matches the key "123" in the
		// loop below.
		for (int i = 0; i < list.size(); i++) {
			ChannelVideo video = list.get(i);
			playedView.put(String.valueOf(video.video.getVid()), video);
		}
		
		// Entries are only ever set to played, never cleared, so a flag set earlier stays.
		for(DownloadInfo info:infos){//遍历下载列表map标记立即播放过的剧集
			if(item!=null&&item.videoId!=null&&item.videoId.equals(info.videoId+"")){//立即播放
				info.isPlayed = true;
			}else if(playedView.get(info.videoId + "") != null){//稍后播放过
				info.isPlayed = true;
			}
		}
	}
	/**
	 * Live content wins over VOD when both exist. The box result's slogan replaces a live video's
	 * whenever present, but for VOD it only fills an empty share_slogan. With neither source, null
	 * content is passed to ShareUtils.
	 */
	final void showShareDialog(final int platform) {
		Context context = getContext();

		BoxPlayResult boxPlayResult = controlCall.getBoxPlayResult();
		LiveVideo liveVideo = controlCall.getLiveVideo();
		ChannelInfo2 channelInfo2 = controlCall.getChannelInfo();
		Video video = controlCall.getVideo();

		ShareContent content = null;
		if (liveVideo != null) {
			if (boxPlayResult != null && boxPlayResult.boxInfo != null ) {
				liveVideo.setShareSlogan(boxPlayResult.boxInfo.shareSlogan);
			}
			content = new ShareContent(context, liveVideo);
		} else if (channelInfo2 != null) {
			if(TextUtils.isEmpty(channelInfo2.share_slogan)){
				if (boxPlayResult != null && boxPlayResult.boxInfo != null) {
					channelInfo2.share_slogan = boxPlayResult.boxInfo.shareSlogan;
				}
			}
			content = new ShareContent(context, channelInfo2, video);
		}

		ShareUtils.startShareAssist(context, platform, content, shareListener);
	}
	/**
	 * Maps 4, 3 and 2 to the BD, high and middle labels; any other value, such as 1, 0 or a
	 * negative, gets the low label.
	 */
	final String getQualityName(int quality) {
		if(quality == 4) {
			return getContext().getString(R.string.player_quality_bd);
		} else if (quality == 3) {
			return getContext().getString(R.string.player_quality_high);
		} else if (quality == 2) {
			return getContext().getString(R.string.player_quality_middle);
		} else {
			return getContext().getString(R.string.player_quality_low);
		}
	}
	/**
	 * 60 and up gives high, 30 to 59 mid, exactly 0 none, and 1 to 29 or a negative value low; for
	 * example, 45 gives mid.
	 */
	final int getVolumeIcon(int percent) {
		if (percent >= 60) {
			return R.drawable.volume_high;
		} else if (percent >= 30) {
			return R.drawable.volume_mid;
		} else if (percent == 0) {
			return R.drawable.volume_none;
		} else {
			return R.drawable.volume_low;
		}
	}
	public DanmuState getDanmuState(){
		return danmuState;
	}
	public void resetUi(){
		playerUi.reset();
	}
	@Override
	public void onRefresh() {
		refreshUi();
	}

	@Override
	public void onInfo(int what) {
		super.onInfo(what);
		
        // 701/702: 缓冲开始/结束
        if(what == 0 ){
        	// Info code 0 marks the start of playback; code 7 below sets the playing state.
        	playerUi.onPlaybackStart();
        }else if( what == 701){
        	playerUi.setBuffering(true);
        }else if( what == 702){
        	if(playError == null){//出错时不恢复缓冲状态
        		playerUi.setBuffering(false);        		
        	}
        }else if( what == 7 ){
        	// Like 702, code 7 is ignored while an error is stored.
        	if(playError == null) {
        		playerUi.updatePlayingState(true);
        	}
        }
	}

	@Override
	public void onStreamReady() {
		playerUi.onPrepare();
		// The quality label is refreshed once the stream is ready, because the quality is only
		// then known to controlCall.
		playerUi.setQualityText(getQualityName(controlCall.getQuality()));
	}
	public void updateProgress(int position,int duration){
		// Progress and time are pushed here only while showing is false.
		if (!showing) {
			playerUi.updateProgress(position,duration);
			updateTimeText(position,duration);
		}
	}
	/**
	 * Live streams with time available show wall-clock times; live streams without it leave the
	 * text unchanged. Non-live shows both arguments as H:M:S. A replay shows its start and start
	 * plus duration, e.g. a 20:00:00 start with 3,600,000 ms gives 21:00:00.
	 */
	protected void updateTimeText(long duration, long position) {
		if (controlCall.isLive()){
			if(controlCall.isTimeAvailable()) {
				if(controlCall.isReplay()){
					long startTime = controlCall.getStartTime();
					Calendar calendar = GregorianCalendar.getInstance();
					calendar.setTimeInMillis(startTime);
					String totalTime = String.format("%02d:%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));

					long endTime = startTime + controlCall.getDuration();
					calendar.setTimeInMillis(endTime);
					String duraTime = String.format("%02d:%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
					playerUi.setTimeText(totalTime, duraTime);
				}else{
					
					// Both times count back from the server time: the end uses the difference of
					// the two arguments, the start uses the player's current position.
					long endTime = controlCall.getServerTime() - (position - duration);
					long startTime = controlCall.getServerTime() - controlCall.getCurrentPosition();
					Calendar calendar = GregorianCalendar.getInstance();
					calendar.setTimeInMillis(startTime);
					String totalTime = String.format("%02d:%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
					calendar.setTimeInMillis(endTime);
					
					String duraTime = String.format("%02d:%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
					playerUi.setTimeText(totalTime, duraTime);
				}
			}
		} else {
			String duraTime = TimeUtil.stringForHMS((int) position);
			String totalTime = TimeUtil.stringForHMS((int) duration);
			playerUi.setTimeText(totalTime, duraTime);
		}
	}
	public void updateBattery(Intent intent){
		if (intent == null)
            return;
        batteryIntent = intent;
        // The percent is level over scale, rounded: level 45 of scale 50 gives 90. Missing extras
        // or a non-positive scale leave -1.
        int level = intent.getIntExtra("level", -1);
        int scale = intent.getIntExtra("scale", -1);
        int status = intent.getIntExtra("status", -1);
        int percent = -1;
        if (level >= 0 && scale > 0) {
            percent = Math.round((level * 100) / ((float) scale));
        }
        playerUi.setBatteryText(percent+"%");
        playerUi.setBatteryLevel(getBatteryIcon(status),percent);
	}
	public void setVideo(ChannelDetail videoInfo,boolean isPlayError){
		// Acts only for a different object (compared by reference), so passing the same detail
		// again does nothing.
		if( this.videoInfo == null || this.videoInfo != videoInfo ) {
			needsRefresh = isPlayError;
			this.videoInfo = videoInfo;
			playerUi.showVideoInfo(videoInfo);
            // A successful load in full mode calls switchMode, which asks for half mode.
            if(!isPlayError){
                if (isFullMode()) {
                    switchMode();
                }
            }
		}
	}
    public void setDownloadInfo(DownloadInfo info){
        playerUi.updateDownloadProgress(info);
    }
	public void setDanmuState(DanmuState state) {
		if( state != null ){
			danmuState = state;
			playerUi.onDanmuStateChanged(danmuState);
		}
	}
	public void showError(PlayError mError,String errorCode,String identifyCode) {
        // The original error is stored before the 425/426 remap, so onResume and refreshUi can
        // call this again and the remap repeats from the stored errorCode.
        playError = mError;
		this.errorCode = errorCode;
        errorMessage = identifyCode;
        if(426==ParseUtil.parseInt(errorCode) ||425 == ParseUtil.parseInt(errorCode)){
        	mError = PlayError.EPISODE_OFFLINE;
        }
        // VIRTUAL_FORBIDDEN shows the video info instead of an error and leaves the loading state
        // alone. Other types not matched below show no message but still clear loading.
        if(PlayError.VIRTUAL_FORBIDDEN == mError){
        	needsRefresh = false;
             playerUi.showVideoInfo(videoInfo);
        }else{
	    	FeedbackClickListener listener = new FeedbackClickListener(this, errorCode, identifyCode);
	        if(PlayError.EPISODE_OFFLINE == mError ){
	        	needsRefresh = false;
	            String message = "抱歉，该影片已下线";
	            String detail = String.format("(错误%s ,%s ,%s)", errorCode, identifyCode,TimeUtil.getLogDate());
	            playerUi.showError(message, detail, listener);
	        } else if(PlayError.DETAIL_REQUEST_ERROR == mError){
                // Without a network the message has neither a detail line nor a feedback listener.
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                	playerUi.showError("无网络，视频加载失败",null,null);
                } else {
                    String message = "视频加载失败";
                    String detail = String.format("(错误%s ,%s ,%s)", errorCode, identifyCode,TimeUtil.getLogDate());
                    playerUi.showError(message, detail, listener);
                }
	        } else if(PlayError.PLAY_ERROR == mError) {
	            String message = "播放器出错了";
	            String detail = String.format("(错误%s ,%s ,%s)", errorCode, identifyCode,TimeUtil.getLogDate());
	            playerUi.showError(message, detail, listener);
	        }
	        playerUi.setLoading(false);
        }
    }
	@Override
	public void setTitle(String title) {
		super.setTitle(title);
		if(playerUi != null) {
			playerUi.setTitle(title);
		}
	}
	@Override
	public void reset(boolean preview) {
		// Clears the stored error so refreshUi and onResume stop showing it again. A preview also
		// prepares the panel and zeroes the progress.
		needsRefresh = true;
		playError = null;
		errorCode = null;
		errorMessage = null;
		this.preview = preview;
        if (preview) playerUi.onPrepare();
		if(preview){
			updateProgress(0,0);
		}
		updateNetworkIcon();
	}

	@Override
	public boolean setMode(ControllerMode mode) {
		boolean changed = super.setMode(mode);
		// Stamped even when the mode did not change.
		lastActionTime = SystemClock.elapsedRealtime();
		if(changed) {
			// On a change the old views go, a new layout and panel are built, and refreshUi copies
			// the kept state into the new panel.
			removeAllViews();
			if (isFullMode()) {
				addView(layoutInflater.inflate(R.layout.video_player_controlbar, this, false),new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
				playerUi = new PlayerControlPanel(this);
			} else if(isHalfMode() ){
				addView(layoutInflater.inflate(R.layout.half_control, this, false),new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
				playerUi = new PlayerControlLayout(this);
			}else if(isRatioMode() ){
				addView(layoutInflater.inflate(R.layout.radio_control, this, false),new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
				playerUi = new RadioLayout(this);
			}
			refreshUi();
		}
        // Runs on every call: the controls are shown when autoHide is true and hidden otherwise.
        if(autoHide) {
            playerUi.showControls();
        }else {
            playerUi.hideControls();
        }
		
		return changed;
	}

	public void setToggleState(boolean state) {
		if (playerUi != null) {
			playerUi.setLockState(state);
		}
	}

	public void setInfoText(String text) {
		playerUi.showLoadingTip(text);
	}

	public void setPlaying(boolean playing) {
		playerUi.updatePlayingState(playing);
	}

	public void setLevel(int level) {
		playerUi.showBrightness(level);
	}

	@Override
    protected boolean shouldHideSignalStrengthIcon() {
		// With no control callbacks yet, the signal icon is kept.
		return controlCall == null ? false : controlCall.isLocalPlay();
	}

	public void onBackClick(){
		LogUtils.error("~~~ on back click");
		// In full mode, back returns to half mode when switching is allowed; otherwise the close
		// reason is recorded and the player exits.
		if (isFullMode() && controlCall.canSwitchMode()) {
			controlCall.setControllerMode(ControllerMode.HALF);
			DetailEventTracker.trackPlayerEvent(getContext(), "bip\u2014ad\u2014qp\u2014fanh");
		}else{
			controlCall.setCloseReason(VastCloseReason.BACK_BTN_PRESSED.getValue());
			controlCall.exitPlayer();
		}
	}
	public  int getSelectedIndex(){
		return cachedIndex;
	}
	public void switchMode() {
        ControllerMode mode = isFullMode()?ControllerMode.HALF:ControllerMode.FULL;
        // The local layout changes only when canSwitchMode is true, but the requested mode is
        // passed to the callbacks either way.
        if (controlCall.canSwitchMode()) {
            setMode(mode);
        }
        controlCall.setControllerMode(mode);
	}
	public void clearEpisodes() {
		episodes = null;
	}

	public void resetHideTimer() {
		lastActionTime = SystemClock.elapsedRealtime();
		// The action time is always restamped, but the controls are shown only when unlocked,
		// visible and autoHide is false.
		if (controlCall.isLocked() || getVisibility() != VISIBLE || autoHide) {
			return;
		}
        playerUi.showControls();
		updateNetworkIcon();
	}

	public void hideControlsNow() {
       // The panel is hidden only when autoHide is true; the signal icon is hidden in either case.
       if(autoHide){
		   playerUi.hideControls();
	   }
		if (signalStrengthIcon != null){
			signalStrengthIcon.setVisibility(GONE);
		}
	}
    public PlayerControlCallbacks getControlListener() {
        return controlListener;
    }
    private PlayerControlCallbacks controlListener = new ControlStateListener(this);

	protected void cancelTimer() {
		if (controllerTimer != null)
			controllerTimer.hidePreview();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every touch postpones auto-hiding by restamping the action time.
		lastActionTime = SystemClock.elapsedRealtime();
		return super.dispatchTouchEvent(ev);
	}

	public void scheduleVolumeSync() {
		// Posted, so the volume is read after the current event, on the view's thread.
		post(new VolumeSyncTask(this));
	}
	public void autoHide(){
		playerUi.updateTime();
		// Hides only when nobody is interacting, there is no preview, playback is active, autoHide
		// is on and over 5000 ms have passed. For example, a last action at 10,000 ms and now
		// 15,001 ms qualifies.
		if (!interacting && !preview && isPlaybackActive() && autoHide && (SystemClock.elapsedRealtime() - lastActionTime) > 5000) {
			hideControlsNow();
		}
	}
    public void showBuffering(boolean buffering){
    	playerUi.setBuffering(buffering);
    }
	public void showLoading(boolean loading) {
		this.loading = loading;
		playerUi.updateLoadingState(loading);
	}
	/**
	 * The player's state as a visibility (View.VISIBLE while a film prepares, GONE once prepared or
	 * stopped): the centre progress line's, kept in defaultVisibility for the next mode's layout.
	 */
	public void setPlayerState(int visibility) {
		playerUi.setCenterProgressVisibility(visibility);
	}
	/** The episode's details, once loaded (null before). */
	public ChannelDetail getPlayInfo() {
		return videoInfo;
	}
	/** The device asked for is already casting: tell the user instead of casting again. */
	public void showDlnaHint() {
		PlayerToast.show(getContext().getString(R.string.dlna_device_connected), getContext());
	}
	public void onResume(){
		// Makes the view visible, zeroes progress and restarts the hide timing. A stored error is
		// shown again; otherwise the controller resets into preview.
		setVisibility(View.VISIBLE);
		playerUi.updateProgress(0,0);
		lastActionTime = SystemClock.elapsedRealtime();
		resetHideTimer();
		if(playError != null){
			showError(playError,errorCode,errorMessage);
		} else {
			reset(true);
		}
	}
	public IDMRControl getDmrControl(){
		// Created on first use and reused, so every caller shares one adapter.
		if (dmrControl == null)
			dmrControl = new DmrControlAdapter(this);
		return dmrControl;
	}
	public void enableCasting() {
		casting = true;
		playerUi.showDlnaState();
	}
	public void disableCasting() {
		casting = false;
		playerUi.hideDlnaLayout();
	}
	
	public PlayError getPlayError(){
		return playError;
	}
	public void refreshUi(){
		// Replays the kept state into playerUi; setMode relies on this after building a new panel.
		// A new SeekPreviewHelper is also built on each call.
		playerUi.updateLoadingState(loading);
		if(needsRefresh){
			if (preview) playerUi.onPrepare();
		}
        playerUi.updateTime();
		playerUi.updatePlayingState(controlCall.isPlaying());
        playerUi.updateViews();
        final int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        final int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Integer percent of the music stream: 7 of 15 gives 700 / 15 = 46.
        volumePercent = currentVolume * 100 / maxVolume;
		playerUi.showVolumeText(volumePercent);
		controllerTimer = new SeekPreviewHelper(this);
		if(batteryIntent != null){
			updateBattery(batteryIntent);
		}
		playerUi.setQualityText(getQualityName(controlCall.getQuality()));
		if (!preview){
			updateProgress(controlCall.getCurrentPosition(), controlCall.getDuration());
		}else{
			updateProgress(0, 0);
		}
		if (videoInfo != null){
            playerUi.showVideoInfo(videoInfo);
        }
        // showError runs again so an error survives a mode change.
        if( playError != null){
        	showError(playError,errorCode,errorMessage);
        }
        if(casting){
        	enableCasting();
        }
        updateNetworkIcon();
        if (controlCall.isAudioMode()) {
        	playerUi.showVoiceLayout();
        } else {
        	playerUi.hideVoiceLayout();
        }
        
	}
	public void onPause(){
		playerUi.onPause();
	}
	public void updateAudioTip() {
		// Outside audio mode the layout is hidden and no tip is considered.
		if (controlCall.isAudioMode()) {
			playerUi.showVoiceLayout();
		} else {
			playerUi.hideVoiceLayout();
			return;
		}

		// Live content, or a channel whose type is not 211118, counts as video here.
		boolean isVideo = controlCall.isLive() || (controlCall.getChannelInfo() != null && ParseUtil.parseInt(controlCall.getChannelInfo().getType()) != 211118);

		if (isHalfMode() && isVideo && !DisplayPrefs.isAudioTipShown(getContext())) {
			ImageView tip = (ImageView) findViewById(com.zalnera.vas.gamecenter.R.id.player_audiotip);
			if (tip != null) {
				tip.setImageResource(R.drawable.audio_tip);
				tip.setVisibility(View.VISIBLE);
				tip.setOnClickListener(new HideViewClickListener(this,tip));
			}
			// The shown flag is saved even when the tip view is absent, so the tip is not tried
			// again.
			DisplayPrefs.setAudioTipShown(getContext());
		}
	}
}
