/*
 * Runs a channel detail page with a video player fragment on top, a three-tab pager below and a
 * bottom action bar, and switches between a half-screen portrait layout and a full-screen
 * landscape layout. onCreate builds the views, registers the accelerometer listener and then reads
 * the intent, which sets the pending play mode and starts a background loader when a channel was
 * passed. Load results, failures and dialog choices come back through the handler and helper
 * listener classes, each built with this activity. Episode requests go through checkNetworkAndPlay
 * to playChannelVideo, where a virtual channel may open a web page or the system browser instead
 * of playing, and every other case ends in playInPlayer.
 */
package com.zalnera.androidphone.ui.detail;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnera.android.ad.vast.model.StopReason;
import com.zalnera.android.data.ContentRecordManager;
import com.zalnera.android.data.account.AccountManager;
import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.model.CategoryInfo;
import com.zalnera.android.data.model.ChannelInfo;
import com.zalnera.android.data.model.ChannelInfo2;
import com.zalnera.android.data.model.ChannelDetail;
import com.zalnera.android.data.model.DownloadItem;
import com.zalnera.android.data.model.Video;
import com.zalnera.android.data.model.bip.BipManager;
import com.zalnera.android.data.report.FollowItem;
import com.zalnera.android.data.handler.RequestHandler2;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.android.util.BaseActivity;
import com.zalnera.android.util.ConfigUtil;
import com.zalnera.android.util.DisplayUtil;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.NetworkUtils;
import com.zalnera.android.util.ThreadPool;
import com.zalnera.androidphone.layout.MediaControllerBase.ControllerMode;
import com.zalnera.androidphone.layout.VideoPlayerFragment;
import com.zalnera.androidphone.layout.VideoPlayerFragment.Callback;
import com.zalnera.androidphone.layout.VideoPlayerFragment.PlayError;
import com.zalnera.androidphone.ui.detail.dialog.DmcDeviceDialog;
import com.zalnera.androidphone.ui.detail.dialog.VirtualSelectDialog;
import com.zalnera.androidphone.ui.detail.layout.CustomViewPager;
import com.zalnera.androidphone.ui.detail.layout.DetailBottomBar;
import com.zalnera.androidphone.ui.detail.layout.DetailPlayerController;
import com.zalnera.androidphone.ui.detail.layout.select.DownloadCompleteReceiver;
import com.zalnera.androidphone.ui.detail.orientation.DetailEventTracker;
import com.zalnera.androidphone.ui.detail.orientation.DetailUtils;
import com.zalnera.androidphone.ui.detail.orientation.OrientationCallback;
import com.zalnera.androidphone.ui.detail.orientation.OrientationSensorListener;
import com.zalnera.androidphone.ui.detail.orientation.PlayMode;
import com.zalnera.androidphone.ui.share.ShareCallback;
import com.zalnera.androidphone.ui.share.ShareContent;
import com.zalnera.androidphone.ui.share.ShareDialog;
import com.zalnera.androidphone.utils.AppHelper;
import com.zalnera.vas.gamecenter.CategoryWebActivity;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;
import java.util.UUID;

/**
 * Acts as the orientation sensor's callback and as the pager's page listener, so both the layout
 * mode and the checked tab are driven from this class.
 */
public class ChannelDetailActivity extends FragmentActivity implements OrientationCallback, ViewPager.OnPageChangeListener {

    public static final String TAG = ChannelDetailActivity.class.getSimpleName();

    /**
     * Shown while the channel loads; onChannelDataLoaded hides it, and switchLayout shows it again
     * in half mode only while loadingVisible is true.
     */
    LinearLayout loadingView;

    CustomViewPager viewPager;

    DetailPagerAdapter pagerAdapter;

    DetailBottomBar bottomBar;

    /**
     * Found by R.id.miniplayer or created in initViews; the play paths use it without a null
     * check, so initViews must run before any of them.
     */
    VideoPlayerFragment playerFragment;

    /**
     * Each loadData call replaces this with a new ChannelDetailLoader thread and starts it.
     */
    private Thread loadThread;

    private View videoLayout;

    private View pagerContainer;

    /**
     * The channel passed in the "detail" extra; parseIntent clears its content before loading
     * starts.
     */
    ChannelInfo channelInfo;

    /**
     * Null until loading finishes; parseIntent sets it to null, and checkNetworkAndPlay,
     * updateContent and share test it before using it.
     */
    ChannelInfo2 channelDetail;

    /**
     * Position of the chosen sub-channel inside channelDetail, read back through
     * DetailUtils.findChannelItem; playEpisode is where it changes.
     */
    int selectedIndex = 0;

    /**
     * Read from the "view_from" extra, 26 when the extra is absent; it is forwarded to the player,
     * the web page and each follow record.
     */
    private int viewFrom = -1;

    /**
     * Order matches the pager positions: the loop in initViews stores index i as the tag of button
     * i, and onPageSelected finds the button by position.
     */
    private int[] tabButtonIds;

    private ShareDialog shareDialog;

    private VirtualSelectDialog episodeDialog;

    private DmcDeviceDialog dmcDialog;

    /**
     * Holds the current and pending PlayMode, the last rotation and the lock direction that
     * switchLayout and onBackPressed read and set.
     */
    OrientationSensorListener orientationSensor;

    /**
     * Height of the player in half mode, computed once in initViews from the screen width.
     */
    private int videoHeight;

    /**
     * Set when playEpisode starts a load; while it is true, further playEpisode calls are ignored.
     */
    boolean requestPending = false;

    /**
     * Set true by loadData so a switch back to half mode keeps the loading view on screen.
     */
    boolean loadingVisible = true;

    private View menusView;

    /**
     * -1 when the "sub_channel_vid" extra is absent; otherwise the parsed value, with -1 as the
     * parse fallback.
     */
    long subVid = -1;

    /**
     * Taken from the "next" boolean extra, false when absent.
     */
    boolean nextEpisodeFlag = false;
    /** Set once the sub-channel vid of the intent was found among the episodes. */
    boolean subVidFound = false;

    /**
     * Created on the first onResume and reused after that; it is registered on every resume and
     * unregistered on every pause.
     */
    private DownloadCompleteReceiver downloadReceiver;

    /**
     * Error page; tapping it runs the reload through ReloadClickListener.
     */
    View noDetailView;

    boolean sensorPaused = false;

    /**
     * Receives the 1001 and 1002 status messages this class posts when a load cannot go on.
     */
    final Handler handler = new ChannelDetailHandler(this);

    /**
     * Receives the bottom bar's actions; it is passed to bottomBar.setup in updateContent.
     */
    private DetailPlayerController bottomBarListener = new ChannelDetailPlayerListener(this);

    /**
     * Receives player events; set on the player in initViews.
     */
    private Callback playerCallback = new ChannelDetailPlayerCallback(this);

    /**
     * Passed to every ShareDialog that share builds.
     */
    ShareCallback shareListener = new ShareResultListener(this);

    /**
     * Computed in updateContent and onChannelDataLoaded and handed to the bottom bar with the
     * free-episode flag.
     */
    private boolean showPlayButton;

    // Opens the virtual channel's page in the web activity and records the play
    void openVirtualWebPage(FollowItem followItem, Intent intent, String goUrl) {
        // The CategoryInfo carries the target url and the channel title to CategoryWebActivity
        // under "_type"; the other extras mark the launch as virtual and pass the loaded channel.
        CategoryInfo info = new CategoryInfo();
        info.url = goUrl;
        info.setTitle(channelDetail.getTitle());

        intent.putExtra("view_from", viewFrom);
        intent.putExtra("videoPlayer_ChannelInfo", channelDetail);
        intent.putExtra("virtual", true);
        intent.setClass(ChannelDetailActivity.this, CategoryWebActivity.class);
        intent.putExtra("_type", info);
        startActivity(intent);

        // The follow record is added only after the page has been started.
        ContentRecordManager.getInstance(getApplicationContext()).addRecord(
                followItem);
    }

    /**
     * Runs after the user confirms the mobile-network dialog shown for cld mode "2", and then
     * opens the web page with the episode url.
     */
    class WebPlayConfirmListener implements AppHelper.OnVirtualNetworkSuccess {
        private final FollowItem followItem;
        private final Intent intent;
        private final Video video;

        WebPlayConfirmListener(ChannelDetailActivity activity, FollowItem followItem, Intent intent, Video video) {
            this.followItem = followItem;
            this.intent = intent;
            this.video = video;
        }

        @Override
        public void onTaskSuccess() {
            openVirtualWebPage( followItem, intent, video.url);
        }
    }

    /**
     * Runs after the user confirms the mobile-network dialog for cld mode "3"; it hands the url to
     * whatever app handles ACTION_VIEW and adds the record, both only when the url is not empty.
     */
    class BrowserPlayConfirmListener implements AppHelper.OnVirtualNetworkSuccess {
        private final Video video;
        private final Intent intent;
        private final FollowItem followItem;

        BrowserPlayConfirmListener(ChannelDetailActivity activity, Video video, Intent intent, FollowItem followItem) {
            this.video = video;
            this.intent = intent;
            this.followItem = followItem;
        }

        @Override
        public void onTaskSuccess() {
            if (!TextUtils.isEmpty( video.url)) {
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse( video.url));
                startActivity(intent);
                ContentRecordManager.getInstance(getApplicationContext()).addRecord(
                        followItem);
            }
        }
    }

    /**
     * Checks, in order, the network, the loaded channelDetail and the video; each failure shows a
     * toast and plays nothing, and only when all three pass is the subset play reported and
     * playback started.
     */
    void checkNetworkAndPlay(Video video, View view, boolean fromPlayer) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show();
        } else {
            if (channelDetail != null) {
                if (video != null) {
                    AccountManager.reportStatus(this, "detail_subset_play");
                    playChannelVideo(channelDetail != null ? channelDetail : channelInfo, video, fromPlayer);
                } else {
                    Toast.makeText(this, R.string.no_player_data, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, R.string.no_player_data, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * A non-virtual channel, or a virtual one whose selected item is not found, goes straight to
     * playInPlayer. For a virtual channel the item's cldMode is first replaced by the result of
     * DetailUtils.applyCldMode; mode "2" opens the web page, "3" opens the url in another app, and
     * any other mode sets the item on the player and falls through to normal playback. When the
     * request comes from inside the player, modes "2" and "3" load the episode and show
     * VIRTUAL_FORBIDDEN instead of leaving the page.
     */
    private void playChannelVideo(ChannelInfo info, final Video video, boolean fromPlayer) {
        if (channelDetail.isVirtual()) {
            final Intent intent = new Intent();
            ChannelDetail channelItem = DetailUtils.findChannelItem(channelDetail, selectedIndex);
            if(channelItem != null){
                // cld mode "3" opens the video url directly
                if("2".equals(channelItem.cldMode)){
                    // A stored "2" is cleared, so applyCldMode receives an empty mode and the "2"
                    // test below depends only on what applyCldMode returns.
                    channelItem.cldMode = "";
                }
                channelItem.cldMode = DetailUtils.applyCldMode(getApplicationContext(),channelItem.cldMode,channelDetail.getVid() + "");
                // Each play of a virtual channel gets a new record with a random UUID id, status
                // "0" and source "3"; site id and episode vid come from the video when there is
                // one, while vid, type and vt come from the channel.
                final FollowItem followItem = new FollowItem(RequestHandler2.getInstance(getApplicationContext()));
                followItem.setId(UUID.randomUUID().toString());
                followItem.status = "0";
                followItem.source = "3";
                followItem.setViewFrom(String.valueOf(viewFrom));
                if (video != null) {
                    followItem.siteId = String.valueOf(video.siteId);
                    followItem.episodeVid = video.getVid();
                }
                followItem.setVid( info.getVid());
                followItem.setType( info.getType());
                followItem.setVt( info.vt);
                if ("2".equals(channelItem.cldMode)){
                    if (!fromPlayer) {
                        // On a mobile network the user confirms first, and the listener then does
                        // what the Wi-Fi branch does at once.
                        if(NetworkUtils.isMobileNetwork(getApplicationContext())) {
                            AppHelper.showVirtualNetworkDialog(this, new WebPlayConfirmListener( this, followItem, intent, video));
                        }else{
                            openVirtualWebPage(followItem, intent, video.url);
                        }
                    } else {
                        playerFragment.playChannel(channelDetail, video, viewFrom, null);
                        playerFragment.setChannelDetail(channelItem);
                        playerFragment.showPlayError(PlayError.VIRTUAL_FORBIDDEN);
                    }
                    // Returning here keeps modes "2" and "3" from reaching playInPlayer.
                    return;
                } else if("3".equals(channelItem.cldMode)){
                    if (!fromPlayer) {
                        if(NetworkUtils.isMobileNetwork(getApplicationContext())) {
                            AppHelper.showVirtualNetworkDialog(this, new BrowserPlayConfirmListener( this, video, intent, followItem));
                        }else {
                            // With an empty url nothing is started and no record is added.
                            if (!TextUtils.isEmpty(video.url)) {
                                intent.setAction("android.intent.action.VIEW");
                                intent.setData(Uri.parse(video.url));
                                startActivity(intent);
                                ContentRecordManager.getInstance(getApplicationContext()).addRecord(followItem);
                            }
                        }
                    } else {
                        playerFragment.playChannel(channelDetail, video, viewFrom, null);
                        playerFragment.setChannelDetail(channelItem);
                        playerFragment.showPlayError(PlayError.VIRTUAL_FORBIDDEN);
                    }
                    return;
                } else {
                    playerFragment.setChannelDetail(channelItem);
                }
            }


        }
        playInPlayer(video, fromPlayer);
    }

    /**
     * If the player is busy with content or an ad, SWITCH_EPISODE is set as the stop reason and
     * tracking stops before the new episode loads, so the old session ends as an episode switch.
     * For a request from the player, playback starts only when the current network's autoplay
     * setting is on: on Wi-Fi with Wi-Fi autoplay off the episode loads but does not start, while
     * on mobile with mobile autoplay on it starts.
     */
    private void playInPlayer(Video video, boolean fromPlayer) {
        if(playerFragment.isPlaying() || playerFragment.isAdPlaying()){
            playerFragment.setStopReason(StopReason.SWITCH_EPISODE.getCode());
            playerFragment.stopPlaybackTracking();
        }
        playerFragment.playChannel(channelDetail, video, viewFrom, null);

        // start automatically only when the autoplay setting of the current network allows it
        if (fromPlayer) {
            if ((NetworkUtils.isWifiNetwork(this) && ConfigUtil
                    .isWifiAutoplayEnabled(this))
                    || (NetworkUtils.isMobileNetwork(this) && ConfigUtil
                    .isMobileAutoplayEnabled(this))) {
                playerFragment.startPlaying();
            }
        } else { // otherwise always start playback
            playerFragment.startPlaying();
        }
    }

    /**
     * Takes the loaded episode list. The list is stored before the info page's setData, so that
     * page sees it, and then the loading view is swapped for the pager, menus and bottom bar.
     */
    void onChannelDataLoaded(ArrayList<Video> videos) {
        channelDetail.setVideoList(videos);
        loadingView.setVisibility(View.GONE);
        pagerContainer.setVisibility(View.VISIBLE);
        menusView.setVisibility(View.VISIBLE);
        bottomBar.setVisibility(View.VISIBLE);
        if (pagerAdapter.infoFragment != null){
            pagerAdapter.infoFragment.setData(channelDetail);
        }
        // For downloadType 0 the play button shows unless the selected sub-channel has
        // downloadFlag "0".
        if(bottomBar!=null && channelDetail.downloadType == 0){

            showPlayButton = true;

            ChannelDetail channelItem = DetailUtils.findChannelItem(channelDetail, selectedIndex);
            if (channelItem != null && "0".equals(channelItem.downloadFlag)){
                showPlayButton = false;
            }
            bottomBar.updateDownloadState(showPlayButton,isFreeEpisode());
        }
        // Refreshes the pages so they rebuild with the new list.
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Turns the sensor's pending mode into its current mode and lays the screen out for it. Full
     * mode fills the screen, sets the fullscreen flag and hides the bottom bar and loading view;
     * half mode uses videoHeight and clears fullscreen; both keep the screen on. From init, full
     * mode keeps reverse landscape if that was the last rotation and otherwise uses landscape, and
     * half mode uses portrait; outside init the last rotation is requested only if the sensor
     * allows it. A pending mode that is neither leaves the layout as it is, and the controller
     * mode always follows the current mode.
     */
    final void switchLayout(boolean fromInit) {
        LogUtils.error("change the layout---------" + orientationSensor.getMode() + "  ");
        // Local copy of the half-screen height used for the half-mode layout params.
        int videoHeight = this.videoHeight;
        if (orientationSensor.getPendingMode() == PlayMode.MODE_FULLPLAY) { // 全屏
            if (orientationSensor != null) {
                orientationSensor.setMode(orientationSensor.getPendingMode());
            }

            videoLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            if (fromInit) {
                if(orientationSensor.lastRotation == orientationSensor.reverseLandscapeOrientation){
                    setRequestedOrientation(orientationSensor.lastRotation);
                }else{
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }

            } else {
                if (orientationSensor != null && orientationSensor.isAllowedOrientation()) {
                    setRequestedOrientation(orientationSensor.lastRotation);
                }
            }
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            if (bottomBar != null) {
                bottomBar.setVisibility(View.GONE);
            }
            loadingView.setVisibility(View.GONE);
        } else if (orientationSensor.getPendingMode() == PlayMode.MODE_HALFPLAY) {
            if (orientationSensor != null) {
                orientationSensor.setMode(orientationSensor.getPendingMode());
            }

            videoLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    videoHeight));
            if (fromInit) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                if (orientationSensor != null && orientationSensor.isAllowedOrientation()) {
                    setRequestedOrientation(orientationSensor.lastRotation);
                }
            }
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            if (bottomBar != null) {
                bottomBar.setVisibility(View.VISIBLE);
            }
            // Only while a load is still running does the loading view come back in half mode.
            if (loadingVisible)
                loadingView.setVisibility(View.VISIBLE);
        }
        playerFragment.setControllerMode(orientationSensor.getMode() == PlayMode.MODE_FULLPLAY ?
                ControllerMode.FULL :
                ControllerMode.HALF);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // No fragment is restored: the pager's pages hold their data and listeners only in fields,
        // so the system would rebuild them empty; they and the player are built again from the intent.
        super.onCreate(null);

        setContentView(R.layout.channel_detail);
        // Views and the player are built before the intent is read.
        initAll();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (playerFragment != null) {
            playerFragment.releaseCallbacks();
        }
        releaseSensor();
    }


    @Override
    public void onBackPressed() {
        if (orientationSensor != null && orientationSensor.getMode() != null) {
            if (orientationSensor.getMode() == PlayMode.MODE_FULLPLAY) {
                orientationSensor.setPendingMode(PlayMode.MODE_HALFPLAY);
                if (orientationSensor != null) {
                    orientationSensor.setLockDirection(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                switchLayout(true);
                return;
            }
        }
        BipManager.getInstance(this).setReferPage();
        try{
            setResult(2);
            super.onBackPressed();
        }catch(Exception e){
            finish();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (playerFragment != null && (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)) {
            playerFragment.hideControllerPanel();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        BaseActivity.onActivityResume(this);
        if (playerFragment != null) {
            playerFragment.onHostResume();
        }
        if(downloadReceiver == null){
            downloadReceiver = new DownloadCompleteReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zalnera.androidphone.download.complete");
        registerReceiver(downloadReceiver, filter);
        downloadReceiver.refreshAdapter();
    }

    @Override
    protected void onPause() {
        super.onPause();
        BaseActivity.onActivityPause(this);
        if (playerFragment != null) {
            playerFragment.onHostPause();
        }
        if(downloadReceiver != null){
            this.unregisterReceiver(downloadReceiver);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (playerFragment != null) {
            playerFragment.handleBack();
        }
    }

    /**
     * Order matters: initViews creates the views and the player that parseIntent uses, and
     * initSensor creates the listener whose pending mode parseIntent sets. An exception in
     * parseIntent turns into message 1001 instead of a crash, and onActivityCreate runs in either
     * case.
     */
    private void initAll() {
        initViews();
        initSensor();
        try {
            parseIntent();
        } catch (Exception e) {
            // 1001: loading failed
            handler.sendEmptyMessage(1001);
        }
        BaseActivity.onActivityCreate(this);
    }

    private void initViews() {
        // 16:9 height of the screen width, never below the 180-dp floor: at 720 px wide that is
        // 405 px, so a floor that converts to 540 px wins.
        videoHeight = Math.max((getResources().getDisplayMetrics().widthPixels * 9) / 16, DisplayUtil.dip2px(this, 180));
        videoLayout = findViewById(R.id.video_layout);
        videoLayout.getLayoutParams().height = videoHeight;
        pagerContainer = findViewById(R.id.view_pager);
        loadingView = (LinearLayout) findViewById(R.id.detail_loading);
        bottomBar = (DetailBottomBar) findViewById(R.id.bottom_bar);
        viewPager = (CustomViewPager) findViewById(R.id.view_pager);
        viewPager.setUseHitRect(true);
        // A limit of 3 keeps all three tab pages alive while swiping.
        viewPager.setOffscreenPageLimit(3);
        menusView = findViewById(R.id.detail_menus);
        tabButtonIds = new int[] {R.id.btn_selection, R.id.btn_detail, R.id.btn_comment};
        int index = 0;
        for (int tabId : tabButtonIds) {
            RadioButton tab = (RadioButton) findViewById(tabId);
            tab.setOnClickListener(new TabClickListener(this));
            // The tag holds the page position 0 to 2 for the tab's click listener.
            tab.setTag(index++);
        }
        viewPager.setOnPageChangeListener(this);

        pagerAdapter = new DetailPagerAdapter(this);

        // An existing fragment with this id is reused; otherwise a new one is added.
        playerFragment = (VideoPlayerFragment) getSupportFragmentManager().findFragmentById(R.id.miniplayer);
        if (playerFragment == null) {
            playerFragment = new VideoPlayerFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.miniplayer, playerFragment).commit();
        }
        playerFragment.setCallback(playerCallback);
        // The half screen's controls offer casting (getDlnaVisibility answers this visibility).
        playerFragment.setBlockVisibility(View.VISIBLE);

        noDetailView = findViewById(R.id.no_detail);
        noDetailView.setOnClickListener(new ReloadClickListener(this));

    }


    /**
     * A "show_player" extra of 0 makes full mode pending; any other value, or none, makes half
     * mode pending. With slide mode on, half portrait mode is applied directly and switchLayout is
     * not used; the bottom bar shows unless hideIfUnsupported returns true. Without a channel
     * nothing loads, and the two callback fields are only assigned at the end, so they stay null
     * if anything earlier throws.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        ChannelInfo info = (ChannelInfo) intent.getSerializableExtra("detail");
        viewFrom = intent.getIntExtra("view_from", 26);
        String vid2 = intent.getStringExtra("sub_channel_vid");
        subVid = vid2 != null ? ParseUtil.parseLong(vid2, -1) : -1;

        if (intent.getIntExtra("show_player", 2) == 0) {
            orientationSensor.setPendingMode(PlayMode.MODE_FULLPLAY);
        } else {
            orientationSensor.setPendingMode(PlayMode.MODE_HALFPLAY);
        }

        if (bottomBar.isSlideOn()) { // 滑屏
            orientationSensor.setMode(PlayMode.MODE_HALFPLAY);

            videoLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    videoHeight));
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            if (bottomBar != null && !bottomBar.hideIfUnsupported(info)) {
                bottomBar.setVisibility(View.VISIBLE);
            }
            playerFragment.setControllerMode(ControllerMode.HALF);
        } else {
            switchLayout(true);
        }


        nextEpisodeFlag = intent.getBooleanExtra("next", false);

        if (info != null) {
            channelInfo = info;
            channelInfo.setContent(""); // reset desc

            channelDetail = null;
            // The loading view stays up until onChannelDataLoaded or the 1002 path replaces it.
            loadingView.setVisibility(View.VISIBLE);
            if(NetworkUtils.isNetworkAvailable(this)){
                loadData();
            }else{
                // 1002: no network
                handler.sendEmptyMessage(1002);
            }

        }

        networkCallback = new VideoClickCallback(this);
        sensorCallback = new ChannelDialogProvider(this);

    }

    /**
     * 更新界面内容
     */
    final void updateContent() {
        if (channelDetail != null) {
            showPlayButton = channelDetail.downloadType != 0;
            if (channelDetail.isVirtual()){
                ChannelDetail channelItem = DetailUtils.findChannelItem(channelDetail, selectedIndex);
                if (channelItem == null) {
                    handler.sendEmptyMessage(1001);
                    return;
                }
                if(channelDetail.downloadType == 0){
                    showPlayButton = true;
                    if ("0".equals(channelItem.downloadFlag)){
                        showPlayButton = false;
                    }
                }
            }

            if( channelDetail.getVideoList() == null || channelDetail.getVideoList().isEmpty()){
                showPlayButton = true;
            }
            menusView.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
            bottomBar.setup(bottomBarListener, channelDetail, showPlayButton, isFreeEpisode());
            if (!channelDetail.isVirtual()){
                playerFragment.setCloudMode(bottomBar.isSlideOn());
            }
            // The adapter is attached only here, so the pages are first created once the detail
            // exists.
            viewPager.setAdapter(pagerAdapter);
            pagerAdapter.notifyDataSetChanged();
        }

    }

    /**
     * True for a non-virtual channel, when no sub-channel is selected, or when applyCldMode gives
     * "1" for the selected item's mode.
     */
    private boolean isFreeEpisode() {
        return !channelDetail.isVirtual() || DetailUtils.findChannelItem(channelDetail, selectedIndex) == null ||
                DetailUtils.applyCldMode(getApplicationContext(),
                        DetailUtils.findChannelItem(channelDetail, selectedIndex).cldMode,
                        channelDetail.getVid() + "").equals("1");
    }

    /**
     * A loaded non-virtual channel shares the player's current frame; in every other case,
     * including no loaded channel, the info page's current subset item is shared through a
     * ShareDialog, if that page and its subset view exist.
     */
    final void share() {
        if (playerFragment != null && channelDetail != null && !channelDetail.isVirtual()) {
            playerFragment.shareCurrentFrame();
        } else if (pagerAdapter != null && pagerAdapter.infoFragment != null &&
                pagerAdapter.infoFragment.getSubsetView() != null) {
            DownloadItem item = pagerAdapter.infoFragment.getSubsetView().getCurrentVideo();
            ShareContent content = new ShareContent(this, channelDetail, item);
            shareDialog = new ShareDialog(this, content, shareListener);
            shareDialog.show();
        }
    }

    final void updatePlayerWidth() {
        if (pagerAdapter != null && pagerAdapter.infoFragment != null &&
                pagerAdapter.infoFragment.getSubsetView() != null) {
            // For example, a screen width of 1920 px, a videoHeight of 607 px and a 25-dp margin
            // of 75 px give items 1238 px wide.
            int width = DisplayUtil.screenWidthPx(this) - videoHeight - DisplayUtil.dip2px(this, 25);
            pagerAdapter.infoFragment.getSubsetView().setItemWidth(width);
        }
    }

    // ====================================================================================
    // 视频加载相关

    private void loadData() {
        // Set before the thread starts, so a layout switch during the load keeps the loading view.
        loadingVisible = true;
        loadThread = new ChannelDetailLoader(this, this);
        loadThread.start();

    }


    /**
     * Assigned at the end of parseIntent.
     */
    VideoActionListener networkCallback;


    // ====================================================================================

    private void dismissDialogs() {
        if (shareDialog != null && shareDialog.isShowing())
            shareDialog.dismiss();
        if (episodeDialog != null && episodeDialog.isShowing())
            episodeDialog.dismiss();
        if (dmcDialog != null && dmcDialog.isShowing())
            dmcDialog.dismiss();
        if (pagerAdapter != null) {
            if (pagerAdapter.getInfoFragment() != null) {
                pagerAdapter.getInfoFragment().getSubsetView().dismissPopup();
            }

            if (pagerAdapter.getListFragment() != null) {
                pagerAdapter.getListFragment().dismissPopup();
            }
        }
    }

    /**
     * Assigned at the end of parseIntent.
     */
    DialogProvider sensorCallback;


    public DownloadCompleteReceiver getDownloadReceiver() {
        return downloadReceiver;
    }

    @Override
    public void onOrientationChanged(SensorEvent event, PlayMode mode) {
        if (!bottomBar.isSlideOn()) {
            if (playerFragment.getPlayError() != null) {
                return;
            }
            if (playerFragment.isDanmuShown()){
                return;
            }

            if (mode == PlayMode.MODE_HALFPLAY) {
                playerFragment.onDanmuReset();
            }
            dismissDialogs();
            switchLayout(false);
        }
    }

    /**
     * The null check makes repeated calls no-ops; the activity becomes the callback after the
     * listener is registered.
     */
    public void initSensor() {
        if (orientationSensor == null) {
            orientationSensor = new OrientationSensorListener(this);
            SensorManager manager = (SensorManager) getSystemService(SENSOR_SERVICE);
            Sensor sensor = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            manager.registerListener(orientationSensor, sensor, SensorManager.SENSOR_DELAY_NORMAL);
            orientationSensor.setCallback(this);
        }
    }

    /**
     * The field is not cleared, so a later initSensor call does not register again.
     */
    public void releaseSensor() {
        if (orientationSensor != null) {
            SensorManager manager = (SensorManager) getSystemService(SENSOR_SERVICE);
            manager.unregisterListener(orientationSensor);
        }
    }

    /**
     * Ignored while a request is pending, for a null detail, or when the same index is chosen
     * while the pager is showing: with selectedIndex 2 and detail.index 2 nothing happens unless
     * the pager is hidden, and then it reloads. Otherwise the content is hidden, the selection
     * updated and a LoadVideoListTask queued on the thread pool.
     */
    public void playEpisode(ChannelDetail detail) {
        if (!requestPending && detail != null && (selectedIndex != detail.index || pagerContainer.getVisibility() != View.VISIBLE)) {
            requestPending = true;
            loadingView.setVisibility(View.VISIBLE);
            pagerContainer.setVisibility(View.GONE);
            menusView.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
            selectedIndex = detail.index;
            if (pagerAdapter != null)
                pagerAdapter.infoFragment.getSubsetView().setSelectIndex(selectedIndex);

            ThreadPool.add(new LoadVideoListTask(this, detail));
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 10010:
                break;
            case 801: {
                playerFragment.checkAccountLogin();
                break;
            }
            case 10011:
                if (AccountPreferences.getLogin(this)) {
                    bottomBar.toggleCollect();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * With isNetOff the image and text switch to the no-network version; a false argument leaves
     * them as they were and only shows the view.
     */
    public void showNoNetwork(boolean isNetOff) {
        if(isNetOff){
            View noNetIv = noDetailView.findViewById(R.id.no_net_image);
            noNetIv.setBackgroundResource(R.drawable.phone_default_four);
            TextView text = (TextView)noDetailView.findViewById(R.id.text);
            text.setText(getResources().getString(R.string.detail_net_no_well));
        }

        noDetailView.setVisibility(View.VISIBLE);
    }

    /**
     * Without a network it posts 1002 and hides the loading view again; the error view is hidden
     * before either path runs.
     */
    public void retryLoad() {
        loadingView.setVisibility(View.VISIBLE);
        noDetailView.setVisibility(View.GONE);
        if(NetworkUtils.isNetworkAvailable(this)){
            loadData();
        }else{
            handler.sendEmptyMessage(1002);
            loadingView.setVisibility(View.GONE);
        }
    }


    /**
     * The player's cloud play code is passed, or null when there is no player; the dialog is kept
     * so dismissDialogs can close it.
     */
    public void showDefinitionDialog() {
        dmcDialog = new DmcDeviceDialog(this,
                new DmcSelectListener(this), playerFragment == null ? null:playerFragment.getCloudPlayCode());
        dmcDialog.show();
    }


    /**
     * Needs a loaded channel; the current selection is marked in the dialog, and the dialog is
     * returned to the caller.
     */
    public Dialog showEpisodeDialog() {
        ArrayList<ChannelDetail> list = channelDetail.getChannelDetails();
        episodeDialog = new VirtualSelectDialog(ChannelDetailActivity.this, list, selectedIndex,
                new ChannelDataCallback(this));
        episodeDialog.show();
        return episodeDialog;
    }



    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        RadioButton tab = (RadioButton) findViewById(tabButtonIds[position]);
        tab.setChecked(true);

        if(position == 0){
            DetailEventTracker.trackSelectionTab(this);
        }else if(position == 1 && pagerAdapter != null && pagerAdapter.getListFragment() != null){
            pagerAdapter.getListFragment().refreshIntro();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
