/*
 * Screen for one live video: a VideoPlayerFragment sits above a CustomViewPager of tabs and a
 * DetailBottomBar, and the layout switches between a half-height portrait player and a full-screen
 * landscape player. The target mode is set as a pending mode on OrientationSensorListener (from
 * the intent, the back key or sensor callbacks) and committed by applyLayoutMode. initialize must
 * run after playerHeight is computed, and in its order: views, then sensor, then intent, because
 * initFromIntent uses the player, bottom bar and listener. AlarmManager broadcasts with the two
 * sport_live actions are scheduled from program times and received by LiveDetailReceiver,
 * registered here and unregistered in onDestroy.
 */
package com.zalnera.androidphone.ui.live;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.zalnera.android.data.model.BoxPlayResult;
import com.zalnera.android.data.model.LiveVideo;
import com.zalnera.android.data.model.bip.BipManager;
import com.zalnera.android.data.reward.MatchRewardInfo;
import com.zalnera.android.network.DateUtils;
import com.zalnera.android.util.BaseActivity;
import com.zalnera.android.util.ConfigUtil;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.NetworkUtils;
import com.zalnera.android.util.ThreadPool;
import com.zalnera.androidphone.layout.ChannelVideoView.OnSportLiveStartListener;
import com.zalnera.androidphone.layout.MediaControllerBase.ControllerMode;
import com.zalnera.androidphone.layout.VideoPlayerFragment;
import com.zalnera.androidphone.ui.detail.dialog.DmcDeviceDialog;
import com.zalnera.androidphone.ui.detail.layout.CustomViewPager;
import com.zalnera.androidphone.ui.detail.layout.DetailBottomBar;
import com.zalnera.androidphone.ui.detail.layout.DetailPlayerController;
import com.zalnera.androidphone.ui.detail.orientation.OrientationCallback;
import com.zalnera.androidphone.ui.detail.orientation.OrientationSensorListener;
import com.zalnera.androidphone.ui.detail.orientation.PlayMode;
import com.zalnera.androidphone.ui.share.ShareCallback;
import com.zalnera.androidphone.ui.share.ShareContent;
import com.zalnera.androidphone.ui.share.ShareDialog;
import com.zalnera.vas.gamecenter.R;

import java.util.Date;
import java.util.Random;

public class LiveDetailActivity extends FragmentActivity implements OnPageChangeListener, OnSportLiveStartListener ,OrientationCallback{

	public static final String TAG = LiveDetailActivity.class.getSimpleName();
	/*
	 * whether enable the logging
	 */
	private boolean logEnabled = false;

	/**
	 * Stays -1 until initFromIntent finds a video; onLiveFinish and scheduleLiveAlarm compare it
	 * with the vid of the video being played.
	 */
	int videoId = -1;

	LiveVideo video;
	public String cid;
	int viewFrom;
	int showPlayer;
	private Intent intent;

	CustomViewPager viewPager;
	int[] tabIds;

	/**
	 * setupLiveTabs resets this to false; while true, onPageSelected tracks currentTab and shows
	 * the bottom bar on page 0 only.
	 */
	boolean hasRewardTab = false;
	MatchRewardInfo playbackInfo = null;
	/**
	 * Guards loadLiveData so only one LiveDetailMatchLoader is queued at a time; setupLiveTabs
	 * clears it when there is no network.
	 */
	boolean loading = false;

	/**
	 * Updated only while hasRewardTab is true; in half mode applyLayoutMode hides the bottom bar
	 * when this is 1.
	 */
	int currentTab = 0;

	private View videoLayout;
	private View noDetailView;
	VideoPlayerFragment player;
	
	private float density;
	/**
	 * the height when half screen
	 */
	private int playerHeight;
	private DmcDeviceDialog actionDialog;
	private ShareDialog shareDialog;
	LiveDetailPagerAdapter pagerAdapter;
	OrientationSensorListener orientationListener;
	private LiveDetailReceiver sportReceiver;
	DetailBottomBar bottomBar;

	/**
	 * The three helpers get this activity at field initialisation, before onCreate; they are
	 * handed to views and the player in setupViews and showShareDialog.
	 */
	private DetailPlayerController bottomBarListener = new LiveDetailLayoutCallback(this);
	private VideoPlayerFragment.Callback playerCallback = new LiveDetailPlayerCallback(this);
	private ShareCallback shareListener = new LiveDetailShareCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.live_detail);

		density = getResources().getDisplayMetrics().density;
		// Half-screen height is the 16:9 height of the screen width, but never less than 180dp;
		// e.g. width 1080px at density 3 gives max(607, 540) = 607px. The width product is
		// integer-divided before the comparison.
		playerHeight = (int) Math.max(getResources().getDisplayMetrics().widthPixels * 9 / 16, 180 * density);

		initialize();
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		BaseActivity.onActivityPause(this);
		// The fragment is null until setupViews has run, hence the check in each lifecycle
		// forwarder.
		if (player != null) {
			player.onHostPause();
		}
	}

	@Override
	public void onBackPressed() {
		// In full-screen play, back leaves full screen instead of closing: the pending mode
		// becomes half-play, the orientation is locked to portrait and applyLayoutMode(true)
		// commits it.
		if (orientationListener != null && orientationListener.getMode() != null && orientationListener.getMode() == PlayMode.MODE_FULLPLAY) {
			orientationListener.setPendingMode(PlayMode.MODE_HALFPLAY);
			// 半屏模式，固定为竖屏
			if (orientationListener != null) {
				orientationListener.setLockDirection(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}

			applyLayoutMode(true);
		} else {
			// Result code 2 is returned to the caller before the refer page is recorded and the
			// activity finishes.
			this.setResult(2);
			BipManager.getInstance(this).setReferPage();
			this.finish();
			super.onBackPressed();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (player != null) {
			player.onHostResume();
		}
		BaseActivity.onActivityResume(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (player != null) {
			// Playback is wound down through the player's back handling whenever the screen is no
			// longer visible.
			player.handleBack();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		// Tears down what initialize set up: player callbacks, the sport receiver and the
		// accelerometer listener.
		super.onDestroy();
		if (player != null) {
			player.releaseCallbacks();
		}
		unregisterSportReceiver();
		releaseSensor();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Order matters: initFromIntent reads bottomBar, videoLayout and player from setupViews and
	 * calls setPendingMode on the listener made by initOrientationSensor.
	 */
	private void initialize() {
		setupViews();
		initOrientationSensor();
		initFromIntent();

		BaseActivity.onActivityCreate(this);

		registerSportReceiver();
	}

	private void setupViews() {

		videoLayout = findViewById(R.id.video_layout);
		videoLayout.getLayoutParams().height = playerHeight;

		// player
		player = (VideoPlayerFragment) getSupportFragmentManager().findFragmentById(R.id.miniplayer);
		if (player == null) {
			player = new VideoPlayerFragment();
			getSupportFragmentManager().beginTransaction().add(R.id.miniplayer, player).commit();
		}
		player.setCallback(playerCallback);
		// The half screen's controls offer casting (getDlnaVisibility answers this visibility).
		player.setBlockVisibility(View.VISIBLE);

		// tab
		viewPager = (CustomViewPager) findViewById(R.id.live_detail_view_pager);

		bottomBar = (DetailBottomBar) findViewById(R.id.bottom_bar);
		bottomBar.setController(bottomBarListener);
		bottomBar.setVisibility(View.VISIBLE);
		// Cloud mode follows the bottom bar's slide switch; with the switch on, initFromIntent
		// forces half mode and onOrientationChanged ignores the sensor.
		player.setCloudMode(bottomBar.isSlideOn());

		noDetailView = findViewById(R.id.no_detail);
		noDetailView.setOnClickListener(new LiveDetailClickListener(this));

	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		((RadioButton) findViewById(tabIds[position])).setChecked(true);
		if (hasRewardTab) {
			currentTab = position;
			if (position == 0) {
				bottomBar.setVisibility(View.VISIBLE);
			} else {
				bottomBar.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Volume keys only hide the player's controller panel; the event still goes to super so
		// the volume still changes.
		if(player != null && (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)){
			player.hideControllerPanel();
		}
		return super.onKeyDown(keyCode, event);

	}

	/**
	 * When offline the no-detail view is shown and loading is cleared so a later call can start a
	 * load. For live channel cids the list and comment tabs are wired, each button tagged with its
	 * index in tabIds (0, 1); any other cid triggers an asynchronous match load instead.
	 */
	final void setupLiveTabs() {

		if (!NetworkUtils.isNetworkAvailable(this)) {
			loading = false;
			noDetailView.setVisibility(View.VISIBLE);
		} else {
			noDetailView.setVisibility(View.GONE);
		}
		hasRewardTab = false;
		if (isLiveChannelType(cid)) {
			// normal one
			findViewById(R.id.live_detail_tab_group).setVisibility(View.VISIBLE);
			findViewById(R.id.live_detail_comment_title).setVisibility(View.GONE);

			viewPager.setOffscreenPageLimit(2);
			tabIds = new int[] { R.id.live_detail_tab_list, R.id.live_detail_tab_comment };

			int i = 0;
			for (int id : tabIds) {
				RadioButton rb = (RadioButton) findViewById(id);
				rb.setOnClickListener(new LiveDetailTabClickListener(this));
				rb.setTag(Integer.valueOf(i++));
			}
		} else {
			loadLiveData();
		}

	}

	/**
	 * With a reward tab the list tab is hidden and pages become comment (0, checked) and reward
	 * (1); without it the tab group is hidden and a single comment-title page is used with one
	 * offscreen page.
	 */
	final void setupRewardTabs() {

		if (hasRewardTab) {

			findViewById(R.id.live_detail_tab_group).setVisibility(View.VISIBLE);
			findViewById(R.id.live_detail_tab_list).setVisibility(View.GONE);
			findViewById(R.id.tab_divider1).setVisibility(View.GONE);
			findViewById(R.id.live_detail_tab_reward).setVisibility(View.VISIBLE);
			findViewById(R.id.tab_divider2).setVisibility(View.VISIBLE);

			viewPager.setOffscreenPageLimit(2);
			tabIds = new int[] { R.id.live_detail_tab_comment, R.id.live_detail_tab_reward };

			int i = 0;
			for (int id : tabIds) {
				RadioButton rb = (RadioButton) findViewById(id);
				rb.setOnClickListener(new LiveDetailTabSelectListener(this));
				if (i == 0) {
					rb.setChecked(true);
				} else {
					rb.setChecked(false);
				}
				rb.setTag(Integer.valueOf(i++));
			}

			viewPager.setCurrentItem(0);
		} else {
			// normal layout
			findViewById(R.id.live_detail_tab_group).setVisibility(View.GONE);
			viewPager.setOffscreenPageLimit(1);

			tabIds = new int[] {  R.id.live_detail_comment_title };

			RadioButton rb = (RadioButton) findViewById(R.id.live_detail_comment_title);
			rb.setOnClickListener(new LiveDetailPageClickListener(this));
			rb.setTag(Integer.valueOf(0));
		}

	}

	private void loadLiveData() {
		if (!loading) {
			loading = true;
			// The loader runs on ThreadPool, off the UI thread; loading stays true until something
			// clears it, so repeated calls in between are dropped.
			ThreadPool.add(new LiveDetailMatchLoader(this));
		}
	}

	private void registerSportReceiver() {
		sportReceiver = new LiveDetailReceiver(this);

		IntentFilter intentfilter = new IntentFilter();
		// These are the actions set on the PendingIntents in setStartAlarm and setEndAlarm, so
		// alarm broadcasts reach LiveDetailReceiver.
		intentfilter.addAction("sport_live_lang_action");
		intentfilter.addAction("sport_live_finish_action");
		registerReceiver(sportReceiver, intentfilter);
	}

	private void unregisterSportReceiver() {
		if (sportReceiver != null) {
			// unregisterReceiver throws IllegalArgumentException for a receiver that is not
			// registered; it is logged, and the field is nulled so a second call does nothing.
			try {
				super.unregisterReceiver(sportReceiver);
			} catch (IllegalArgumentException e) {
				LogUtils.error(e.toString(), e);
			}
			sportReceiver = null;
		}
	}

	/* Live 转屏方法 */
	void applyLayoutMode(boolean changeOri) {
		// Commits the pending mode. Full play fills the parent, goes landscape (keeping reverse
		// landscape if that was the last rotation when changeOri is true, otherwise following the
		// sensor's last rotation) and sets full-screen and keep-screen-on. Half play restores
		// playerHeight, goes portrait or the last rotation, clears full screen, and hides the
		// bottom bar only on reward tab 1.
		String layoutMsg = "change the layout---------" + orientationListener.getMode() + "  ";
		LogUtils.error(layoutMsg);

		if (orientationListener.getPendingMode() == PlayMode.MODE_FULLPLAY) {
			if (orientationListener != null) {
				orientationListener.setMode(orientationListener.getPendingMode());
			}
			videoLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
			if (changeOri) {
				if (orientationListener.lastRotation == orientationListener.reverseLandscapeOrientation) {
					setRequestedOrientation(orientationListener.lastRotation);
				} else {
					setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				}
			} else {
				if (orientationListener != null) {
					setRequestedOrientation(orientationListener.lastRotation);
				}
			}
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			if (bottomBar != null) {
				bottomBar.setVisibility(View.GONE);
			}

		} else if (orientationListener.getPendingMode() == PlayMode.MODE_HALFPLAY) {
			if (orientationListener != null) {
				orientationListener.setMode(orientationListener.getPendingMode());
			}
			videoLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, playerHeight));
			if (changeOri) {

				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			} else {
				if (orientationListener != null) {
					setRequestedOrientation(orientationListener.lastRotation);
				}
			}
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

			if (bottomBar != null) {
				if (hasRewardTab && currentTab == 1) {
					bottomBar.setVisibility(View.GONE);
				} else {
					bottomBar.setVisibility(View.VISIBLE);
				}
			}
		}

		// Uses the committed mode, so if the pending mode was neither value the controller keeps
		// matching the previous mode.
		player.setControllerMode(orientationListener.getMode() == PlayMode.MODE_FULLPLAY ? ControllerMode.FULL : ControllerMode.HALF);
	}

	/**
	 * Called before a sensor-driven layout change so share and device dialogs and the info
	 * fragment state do not carry over between modes.
	 */
	private void dismissDialogs() {
		if (shareDialog != null && shareDialog.isShowing()) {
			shareDialog.dismiss();
		}

		if (actionDialog != null && actionDialog.isShowing()) {
			actionDialog.dismiss();
		}
		if (pagerAdapter != null && pagerAdapter.getInfoFragment() != null) {
			pagerAdapter.getInfoFragment().reset();
		}
	}

	public void showShareDialog() {
		// Share info from the currently playing channel replaces the video's own when both the
		// video and the channel are known.
		BoxPlayResult result = player.getCurrentProgram();
		if (video != null && result != null && result.channel != null) {
			video.setShareInfo(result.channel.shareInfo);
		}
		// 分享
		ShareContent shareContent = new ShareContent(this, video);
		shareDialog = new com.zalnera.androidphone.ui.share.ShareDialog(this, shareContent, shareListener);
		shareDialog.show();
	}

	public void setPlayerPosition(int position) {
		player.playAtPosition(position);
	}

	/**
	 * The alarm broadcasts sport_live_lang_action at wall-clock time (RTC, which does not wake the
	 * device); pid is the request code, and setting a matching PendingIntent again replaces the
	 * earlier alarm.
	 */
	public void setStartAlarm(Context context, int pid, long time) {
		AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

		PendingIntent mAlarmSender = PendingIntent.getBroadcast(context, pid, new Intent("sport_live_lang_action"), PendingIntent.FLAG_UPDATE_CURRENT);

		long firstTime = time;

		Date d = new Date();
		Date d2 = new Date(firstTime);
		String c_time = d.toLocaleString();
		String t_time = d2.toLocaleString();

		logDebug(" current time = " + c_time + "  trigger time = " + t_time);
		mgr.set(AlarmManager.RTC, firstTime, mAlarmSender);
	}

	public void cancelAlarm(Context context, int pid, String action) {
		AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

		// Matches the PendingIntent scheduled with the same request code, action and one-shot flag,
		// so that alarm is cancelled.
		PendingIntent mAlarmSender = PendingIntent.getBroadcast(context, pid, new Intent(action), "sport_live_finish_action".equals(action) ? PendingIntent.FLAG_ONE_SHOT : 0);

		// 取消定时器
		mgr.cancel(mAlarmSender);
	}

	/**
	 * One-shot end alarm with sport_live_finish_action; cancelAlarm must pass the same flag for
	 * the PendingIntent to match.
	 */
	public void setEndAlarm(Context context, int pid, long time) {
		AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

		PendingIntent mAlarmSender = PendingIntent.getBroadcast(context, pid, new Intent("sport_live_finish_action"), PendingIntent.FLAG_ONE_SHOT);

		long firstTime = time;
		Date d2 = new Date(firstTime);

		String t_time = d2.toLocaleString();
		logDebug("trigger  trigger end = " + t_time);
		mgr.set(AlarmManager.RTC, firstTime, mAlarmSender);
	}

	@Override
	public void onSportLiveStart(final BoxPlayResult result) {
		// Both alarms for request code 0 are cleared first, so this path leaves exactly one alarm
		// pending, start or end.
		cancelAlarm(LiveDetailActivity.this, 0, "sport_live_lang_action");
		cancelAlarm(LiveDetailActivity.this, 0, "sport_live_finish_action");
		scheduleLiveAlarm(result);
	}

	/**
	 * Schedules the next refresh alarm, or the end alarm when the live program is about to finish.
	 */
	private void scheduleLiveAlarm(BoxPlayResult program) {
		// Schedules a start alarm at st by default; the only early exits are the null-program
		// retry and the end alarm below.
		long currentTimeMillis = System.currentTimeMillis();
		if (program == null) {
			// 取不到节目单信息，10分钟后再试一次
			setStartAlarm(LiveDetailActivity.this, 0, currentTimeMillis + 1000 * 60 * 10);
			return;
		}
		// Without channel data the local clock stands in, making diffServerTime zero.
		long serverTimeMills = program.channel != null ? program.channel.serverTime : currentTimeMillis;
		// Server minus local clock; subtracting it converts a server-time instant to the local
		// time AlarmManager uses. E.g. server 30s ahead, end at 20:00:00 server time gives a local
		// trigger of 19:59:30.
		long diffServerTime = serverTimeMills - currentTimeMillis;
		logDebug("servertime " + new Date(serverTimeMills).toLocaleString() + "  " + (serverTimeMills - currentTimeMillis));

		// compute interval from server time
		long st = currentTimeMillis;
		st += new Random().nextInt(60 * 1000);
		if (program != null && program.startTime != null && program.endTime != null) {
			String startTime = program.startTime;
			String endTime = program.endTime;
			logDebug("startTime " + startTime + " endTime " + endTime);
			// If parsing fails both stay at server time, so the in-progress branch runs with zero
			// time left and ends in the under-10-minutes case.
			long liveStartTime = serverTimeMills;
			long liveEndTime = serverTimeMills;
			try {
				Date d = DateUtils.stringToDate(startTime, "yyyy-MM-dd HH:mm:ss");
				liveStartTime = d.getTime();

				d = DateUtils.stringToDate(endTime, "yyyy-MM-dd HH:mm:ss");
				liveEndTime = d.getTime();
			} catch (Exception e) {
				e.printStackTrace();
				LogUtils.error("parse liveEndTime error!");
			}

			// An empty program list retries in 10 minutes.
			if (program.items.size() <= 0) {
				st = currentTimeMillis + 10 * 60 * 1000;
			} else if (serverTimeMills < liveStartTime) {
				if (liveStartTime - serverTimeMills >= 60 * 60 * 1000) {
					st = currentTimeMillis + 60 * 60 * 1000;
				} else {
					st = currentTimeMillis + 10 * 60 * 1000;
				}
			} else if (serverTimeMills >= liveStartTime && serverTimeMills <= liveEndTime) {
				// More than 30 minutes left: wake 30 minutes before the end, e.g. end 20:00,
				// server 18:00, no offset gives 19:30.
				if (liveEndTime - serverTimeMills > 30 * 60 * 1000) {
					st = liveEndTime - 30 * 60 * 1000 - diffServerTime;
				} else {
					// Within the last 30 minutes poll every 10; once fewer than 10 remain target
					// the end itself.
					st = currentTimeMillis + 10 * 60 * 1000;
					int currentPlayVideo = -1;
					if (player.getCurrentLiveVideo() != null)
						currentPlayVideo = player.getCurrentLiveVideo().getVid();

					if (serverTimeMills + 10 * 60 * 1000 > liveEndTime) {
						st = liveEndTime - diffServerTime;

						// The ids are compared as strings of their int values; the end alarm is
						// set only when the player is not on this page's video, otherwise a start
						// alarm fires at the end time.
						if (!("" + videoId).equals("" + currentPlayVideo)) {
							setEndAlarm(LiveDetailActivity.this, 0, st);
							return;
						}
					}
				}
			} else {
				// Past the end, or with missing start/end times below, check again in 10 minutes.
				st = currentTimeMillis + 10 * 60 * 1000;
			}
		} else {
			st = currentTimeMillis + 10 * 60 * 1000;
			logDebug("getboxplay error");
		}
		setStartAlarm(LiveDetailActivity.this, 0, st);
	}

	public void initOrientationSensor() {
		// Registers at most once: the accelerometer at normal delay, with this activity as
		// callback for onOrientationChanged.
		if (orientationListener == null) {
			orientationListener = new OrientationSensorListener(this);
			SensorManager sm = (SensorManager) getSystemService(SENSOR_SERVICE);
			Sensor s = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			sm.registerListener(orientationListener, s, SensorManager.SENSOR_DELAY_NORMAL);
			orientationListener.setCallback(this);
		}

	}

	public void releaseSensor() {
		if (orientationListener != null) {
			SensorManager sm = (SensorManager) getSystemService(SENSOR_SERVICE);
			// Only unregisters; the field keeps its listener, which applyLayoutMode and
			// onBackPressed still read.
			sm.unregisterListener(orientationListener);
		}
	}

	@Override
	public void onOrientationChanged(SensorEvent event, PlayMode type) {
		
		// Rotation is ignored while the slide switch is on, while the reward fragment is locked
		// for a switch to full play, or while the player reports an error.
		if (bottomBar.isSlideOn()) {
			return;
		}

		if (pagerAdapter != null && pagerAdapter.getRewardFragment() != null && type == PlayMode.MODE_FULLPLAY && pagerAdapter.getRewardFragment().isLocked()) {
			return;
		}
		if(player.getPlayError() != null){
			return;
		}
		onDetailHidden();
		// No layout change while danmu is shown; going to half play resets danmu before dialogs
		// are dismissed and the pending mode is applied.
		if (!player.isDanmuShown()) {
			if (type == PlayMode.MODE_HALFPLAY) {
				player.onDanmuReset();
			}
			dismissDialogs();
			applyLayoutMode(false);
		}

	}

	public void showMoreDialog() {
		// Passes the player's cloud play code, or null without a player.
		actionDialog = new DmcDeviceDialog(this, new LiveDetailDmcListener(this), player == null ? null : player.getCloudPlayCode());
		actionDialog.show();
	}

	public void initFromIntent() {
		intent = getIntent();
		video = (LiveVideo) intent.getSerializableExtra("video");
		// Defaults: view_from 26 and show_player 1; show_player 0 opens in full play.
		viewFrom = intent.getIntExtra("view_from", 26);
		showPlayer = intent.getIntExtra("show_player", 1);
		cid = intent.getStringExtra("cid");

		// Without a "video" extra nothing else is set up: no pager adapter, tabs or layout mode.
		if (video != null) {
			videoId = video.getVid();
			if (showPlayer == 0) {
				orientationListener.setPendingMode(PlayMode.MODE_FULLPLAY);
			} else {
				orientationListener.setPendingMode(PlayMode.MODE_HALFPLAY);
			}
			// With the slide switch on, half mode is applied directly, without applyLayoutMode's
			// reward-tab check, so the bottom bar is always shown.
			if (bottomBar.isSlideOn()) {
				orientationListener.setMode(PlayMode.MODE_HALFPLAY);
				videoLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, playerHeight));
				setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				if (bottomBar != null) {
					bottomBar.setVisibility(View.VISIBLE);
				}
				player.setControllerMode(ControllerMode.HALF);
			} else
				applyLayoutMode(true);

			player.setSourceType(cid);
			viewPager.setOnPageChangeListener(this);
			pagerAdapter = new LiveDetailPagerAdapter(this);
			viewPager.setAdapter(pagerAdapter);

			setupLiveTabs();
		}
	}

	public void startPlayback(boolean autoPlay) {
		videoLayout.setVisibility(View.VISIBLE);
		// Tracking of an ongoing or buffering playback is stopped before the new live video is
		// loaded.
		if (player.isPlayingVideo() || player.isBuffering()) {
			player.stopPlaybackTracking();
		}
		player.playLiveVideo(video, viewFrom, null);
		// Autoplay starts only if the current network type (Wi-Fi or mobile) has autoplay enabled
		// in ConfigUtil; a manual start always resumes.
		if (autoPlay) {
			if ((NetworkUtils.isWifiNetwork(this) && ConfigUtil.isWifiAutoplayEnabled(this)) || (NetworkUtils.isMobileNetwork(this) && ConfigUtil.isMobileAutoplayEnabled(this))) {
				player.resumePlayback();
			}
		} else {
			player.resumePlayback();
		}
	}

	boolean isLiveChannelType(String cid) {
		// True only for cid "101", "102" or "2"; null gives false.
		return "101".equals(cid)
				|| "102".equals(cid)
				|| "2".equals(cid)
				|| "2".equals(cid);
	}

	public void onDetailHidden() {
	}

	/** The end alarm of the programme shown here went off: the match data is loaded again. */
	void onLiveFinish(int vid) {
		// Reloading goes through loadLiveData, so it is skipped while a load is already in
		// progress.
		if (vid == videoId) {
			loadLiveData();
		}
	}

	void logDebug(String msg) {
		// logEnabled is false at construction, so nothing is logged unless it is changed.
		if (logEnabled) {
			Log.v(TAG, msg);
		}
	}

}
