/*
 * Hosts the app's main screen: a fragment tab host with a home recommendations tab and two
 * ModulePageFragment tabs for the discover and user-centre pages. onCreate builds the tabs and
 * listens for device-connected broadcasts. It then either schedules the start-up manual page or
 * asks DownloadConfigHelper for the user manual, and starts background work. A MainHandler carries
 * delayed messages, and onDestroy clears them and unregisters the receiver. The user tab's hint
 * follows DeviceRegistry.devices, and the discover tab's badge is refreshed on each resume.
 */
package com.zalnera.androidphone.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnera.android.data.model.CategoryInfo;
import com.zalnera.android.util.BaseActivity;
import com.zalnera.android.util.ConfigUtil;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.iresearch.IResearchManager;
import com.zalnera.androidphone.layout.SimpleDialog;
import com.zalnera.androidphone.ui.discover.DiscoverBadgeHelper;
import com.zalnera.androidphone.ui.download.DownloadConfigHelper;
import com.zalnera.androidphone.ui.ms.DeviceRegistry;
import com.zalnera.androidphone.ui.common.ModulePageFragment;
import com.zalnera.androidphone.ui.recommend.RecommendFragment;
import com.zalnera.androidphone.utils.AppHelper;
import com.zalnera.vas.gamecenter.CategoryWebActivity;
import com.zalnera.vas.gamecenter.R;

public class MainFragmentActivity extends FragmentActivity{
	private MainFragmentTabHost tabHost;
	private SimpleDialog dialog = null;
    private String manualUrl = "";

    /**
     * Badge on the discover tab indicator, refreshed in onResume through DiscoverBadgeHelper.
     */
    TextView gameNumView;

	/**
	 * Five indicator views are inflated, but only the "home", "find" and "user" tabs are added to the host.
	 * The find view's game_num badge is kept in gameNumView.
	 */
	private void initTabs(){

		tabHost = (MainFragmentTabHost) findViewById(android.R.id.tabhost);
		// setup must run before addTab; each tab's fragment is placed into the R.id.realtabcontent
		// container.
		tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
		View view = null;
		TextView textView = null;
		ImageView imageView = null;
		view = getLayoutInflater().inflate(R.layout.main_tab_item, null);
		textView = (TextView)view.findViewById(R.id.text);
		textView.setText(R.string.tab_home);
		imageView = (ImageView)view.findViewById(R.id.img);
		imageView.setImageResource(R.drawable.tab_home);
		
		View cateView = null;
		TextView cateTextView = null;
		ImageView cateImageView = null;
		cateView = getLayoutInflater().inflate(R.layout.main_tab_item, null);
		cateTextView = (TextView)cateView.findViewById(R.id.text);
		cateTextView.setText(R.string.app_catagory_tab);
		cateImageView = (ImageView)cateView.findViewById(R.id.img);
		cateImageView.setImageResource(R.drawable.tab_cate_tab);

		View findView = null;
		TextView findTextView = null;
		ImageView findImageView = null;
		findView = getLayoutInflater().inflate(R.layout.main_tab_item, null);
		findTextView = (TextView)findView.findViewById(R.id.text);
		findTextView.setText(R.string.tab_find);
		findImageView = (ImageView)findView.findViewById(R.id.img);
		findImageView.setImageResource(R.drawable.tab_find);
		
		View userView = null;
		TextView userTextView = null;
		ImageView userImageView = null;
		userView = getLayoutInflater().inflate(R.layout.main_tab_item, null);
		userTextView = (TextView)userView.findViewById(R.id.text);
		userTextView.setText(R.string.tab_user);
		userImageView = (ImageView)userView.findViewById(R.id.img);
		userImageView.setImageResource(R.drawable.tab_user);

		View vipView = null;
		TextView vipTextView = null;
		ImageView vipImageView = null;
		vipView = getLayoutInflater().inflate(R.layout.main_tab_item, null);
		vipTextView = (TextView)vipView.findViewById(R.id.text);
		vipTextView.setText(R.string.tab_vip);
		vipImageView = (ImageView)vipView.findViewById(R.id.img);
		vipImageView.setImageResource(R.drawable.tab_vip);
		
		tabHost.addTab(tabHost.newTabSpec("home").setIndicator(view),
				RecommendFragment.class, null);
		// the discover page, one of the main tabs (TemplateContainerImpl.isMainTab)
		tabHost.addTab(tabHost.newTabSpec("find").setIndicator(findView),
				ModulePageFragment.class, ModulePageFragment.args("app://aph.ixraren.com/v4/discover", 3));
		// the user centre page, one of the main tabs (TemplateContainerImpl.isMainTab)
		tabHost.addTab(tabHost.newTabSpec("user").setIndicator(userView),
				ModulePageFragment.class, ModulePageFragment.args("app://aph.ixraren.com/v4/usercenter", 43));
		tabHost.setActive(true);
        tabHost.setupTabWidget();
        // Both badges are looked up inside their indicator views after the tabs are added;
        // hintView is the user tab's game_num view, used as a device hint.
        gameNumView = (TextView)findView.findViewById(R.id.game_num);
        hintView = userView.findViewById(R.id.game_num);

		tabHost.setOnTabChangedListener(new MainTabChangeListener(this));
		
	}

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppHelper.enableHardwareAcceleration(getWindow());
		setContentView(R.layout.main_fragemet);
        initTabs();
        // refreshReceiver is a field initializer, so it already exists here; it is unregistered in
        // onDestroy.
        registerReceiver(refreshReceiver, new IntentFilter("com.zalnera.androidphone.ui.ms.dmc.DMCUIReceiver.DMS_DEVICE_CONNECTED"));

        manualUrl = ConfigUtil.getAppStartManualUrl(this);
        // With a manual URL configured, the page is scheduled only while that URL's flag is unset;
        // openCategory sets the flag for the same URL. Without a manual URL, DownloadConfigHelper
        // decides about the user manual instead.
        if (!TextUtils.isEmpty(manualUrl)) {
            if (!DownloadConfigHelper.isManualFlagSet(this, manualUrl)) {
                // Sent with a 100 ms delay, so it is handled on a later looper pass after onCreate
                // has returned.
                handler.sendEmptyMessageDelayed(39321, 100);
            }
        } else {
            DownloadConfigHelper dch = DownloadConfigHelper.create(this);
            dch.checkUserManual();
        }

		IResearchManager.getInstance().init(this);
		BaseActivity.onActivityCreate(this);
		startBackgroundTasks(this);
		
		// handler is also a field initializer, which is why onCreate can already use it.
		handler.sendEmptyMessageDelayed(39319, 3000);
	}

    /**
     * Launches CategoryWebActivity with a CategoryInfo that points at manualUrl, then marks that
     * URL as shown, which is the flag isManualFlagSet checks in onCreate.
     */
    protected void openCategory() {
        CategoryInfo categoryInfo =  new CategoryInfo();
        categoryInfo.url = manualUrl;
        Intent i = new Intent(this, CategoryWebActivity.class);
        i.putExtra("_type", categoryInfo);
        i.putExtra("view_from", 1);
        i.putExtra("manual", true);
        this.startActivity(i);
        DownloadConfigHelper.setManualFlag(this, manualUrl);
    }
	
	@Override
	public void onBackPressed() {
		AppHelper.getInstance().showExitDialog(this);
	}
	
	Handler handler = new MainHandler(this);
	
	@Override
	protected void onDestroy() {
		// Pending delayed messages, such as the 100 ms and 3 s ones posted in onCreate, are
		// dropped so they cannot be handled after the activity is destroyed.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered; that error is only logged.
		try {
			unregisterReceiver(refreshReceiver);
		} catch (Exception e) {
			LogUtils.error(e.toString());
		}
	}
	
	@Override
	public void onPause() {
		// The tab host is marked inactive before pausing and before state is saved, and marked
		// active again before super.onResume.
		tabHost.setActive(false);
		super.onPause();
		BaseActivity.onActivityPause(this);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		tabHost.setActive(false);
		super.onSaveInstanceState(outState);
	}
	
	@Override
	protected void onResume() {
		tabHost.setActive(true);
		super.onResume();

		updateHintVisibility();

		BaseActivity.onActivityResume(this);

        DiscoverBadgeHelper.updateVisibility(this, gameNumView);
	}
	
	@Override
	public Intent getIntent() {
		return super.getIntent();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1) {
			if (resultCode == 2) {
                // Short-circuit order matters: checkUserManual runs only when consumeFirstPrompt
                // returns true. If consumeFirstPrompt returns false, the message is logged without
                // calling checkUserManual; otherwise it is logged only when checkUserManual
                // returns true.
                if (!DownloadConfigHelper.consumeFirstPrompt(this) || DownloadConfigHelper.create(this).checkUserManual()) {
                    LogUtils.info("启动教育完后显示首页教育");
                }
			}
		}
	}

	/**
	 * Each call runs P2pStartRunnable on a new thread.
	 */
	final void loadInBackground() {
		new Thread(new P2pStartRunnable(this)).start();
	}

    private final BroadcastReceiver refreshReceiver = new MainBroadcastReceiver(this);

	View hintView;

    /**
     * When devices are registered, the hint is shown unless the user tab is current, in which case
     * its visibility is left as it was. When none are registered, the hint is hidden. The null
     * checks cover calls made before initTabs assigns hintView.
     */
    protected void updateHintVisibility() {
        if (!DeviceRegistry.devices.isEmpty()) {
            if (this.hintView != null) {
                String tag = getCurrentTab();
                if (!"user".equals(tag)) {
                    this.hintView.setVisibility(View.VISIBLE);
                }
            }
        } else if (hintView != null) {
            this.hintView.setVisibility(View.GONE);
        }
    }

    public String getCurrentTab() {
        // Returns null before initTabs has created the host.
        return tabHost == null ? null : tabHost.getCurrentTabTag();
    }

	/**
	 * Each call starts a fresh thread for DownloadInitRunnable.
	 */
	public void startBackgroundTasks(final Context context) {
		new Thread(new DownloadInitRunnable(this, context)).start();
	}
}
