/*
 * Builds the settings screen. Each init method reads a stored value from DisplayPrefs, ConfigUtil
 * or DownloadConfigHelper into a toggle, radio group or label, then attaches a listener that
 * changes it. Results from the video-quality screen, the storage choice and the mobile-data
 * confirmations come back through onActivityResult, which matches each request code to refresh a
 * label or commit a choice. Cache size is computed on ThreadPool. Several toggles are kept as
 * fields so that result handling can flip them later.
 */
package com.zalnera.androidphone.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.format.Formatter;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.zalnera.android.data.prefs.DisplayPrefs;
import com.zalnera.android.download.extend.DownloadManager;
import com.zalnera.android.download.provider.Helpers;
import com.zalnera.android.util.BaseActivity;
import com.zalnera.android.util.ConfigUtil;
import com.zalnera.android.util.DirectoryManager;
import com.zalnera.android.util.ThreadPool;
import com.zalnera.androidphone.ui.download.DownloadConfigHelper;
import com.zalnera.androidphone.utils.StoragePathUtils;
import com.zalnera.vas.gamecenter.R;

@SuppressWarnings("deprecation")
public final class SettingsActivity extends BaseActivity {

	private SharedPreferences preferences;	
	private TextView playQualityValue, downloadQualityValue;
	private View rotateOption;
	private View skipOption;
	//通知栏
	private View receivePushOption;
	//后台接收推送消息
	private View backgroundPushOption;

	/**
	 * Runs once from onCreate after setContentView, since every step looks up views in
	 * R.layout.settings.
	 */
	private void initViews() {
		initRotateOption();
		initSkipOption();
		initReserved();
		initNoImageOption();
		initDlnaOption();
		initPushOptions();
		initStorageOptions();
		initQualityOptions();
		initMobileDownloadOption();
		initWifiAutoPlay();
		initMobileAutoPlay();
		initPlayModeRadio();

		findViewById(R.id.settings_about_us).setOnClickListener(new AboutClickListener(this));		
		findViewById(R.id.settings_clear).setOnClickListener(new ClearCacheClickListener(this));
		
		calculateStorageAsync();
	}

	final void calculateStorageAsync() {
		ThreadPool.add(new CacheSizeCalculator(this));
	}
	
	private TextView backgroundPushText;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = preferences.edit();
		// Writes SETTINGS_NOTIFICATION as true every time the screen is created; commit writes
		// synchronously.
		editor.putBoolean("SETTINGS_NOTIFICATION", true);			
		editor.commit();
		initViews();

	}

	/**
	 * Request code 100 is the one onActivityResult uses to refresh both quality labels, whatever
	 * the result code.
	 */
	final void openVideoQualitySettings(boolean download) {
		Intent intent = new Intent(this, SettingsVideoQualityActivity.class);
		intent.putExtra("download", download);
		startActivityForResult(intent, 100);
	}	
	
	/**
	 * Maps a stored quality to its label: 1 HD, 2 LD, 3 SD, 4 BD. Any other value, such as 0,
	 * keeps the HD label. SettingsVideoQualityActivity uses the same numbers.
	 */
	private void updateQualityText(boolean download) {
		int res = R.string.settings_video_hd;
		switch(download ? DisplayPrefs.getDownloadQuality(this) : DisplayPrefs.getPlayQuality(this)) {
			case 1:
				res = R.string.settings_video_hd;
				break;
			case 2:
				res = R.string.settings_video_ld;
				break;
			case 3:
				res = R.string.settings_video_sd;
				break;
			case 4:
				res = R.string.settings_video_bd;
				break;
		}
		if(download) {
			downloadQualityValue.setText(res);
		} else {
			playQualityValue.setText(res);
		}
	}
	
	private void initPlayModeRadio() {
		RadioGroup rg = (RadioGroup) findViewById(R.id.setting_play);
		
		int layout = R.id.setting_play_def;
		// Mode 2 checks the hard-decode button, mode 1 the soft-decode button, and any other value
		// the default button.
		int mode = DisplayPrefs.getDecodeMode(this);
		if(mode == 2) {
			layout = R.id.setting_play_hard;
		} else if(mode == 1) {
			layout = R.id.setting_play_soft;
		}
		
		RadioButton rb = (RadioButton)rg.findViewById(layout);
		rb.setChecked(true);
		
		rg.setOnCheckedChangeListener(new PlayModeCheckListener(this));
	}
	
    final void setPushEnabled(boolean visible) {
    }
    
	private void initRotateOption() {
		rotateOption = findViewById(R.id.settings_rotate_option);
		boolean rotateVisible = DisplayPrefs.isRotateEnabled(this);
		ToggleButton checkbox = (ToggleButton) findViewById(R.id.rotate_checkbox);
		// The toggle shows the inverse of isRotateEnabled, so it is checked when rotation is off.
		checkbox.setChecked(!rotateVisible);
		rotateOption.setOnClickListener(new NotificationToggleListener(this, checkbox));
	}
    	

    ToggleButton mobileDownloadCheckbox;
    
    /**
     * Persists the choice and syncs the toggle; turning it off also pauses all download tasks
     * through DownloadManager.
     */
    final void setMobileDownloadEnabled(boolean visible) {
    	ConfigUtil.setMobileDownloadEnabled(this, visible);
    	mobileDownloadCheckbox.setChecked(visible);
    	if(!visible)
           DownloadManager.getInstance(this).pauseAllTasks(false, null);
    }

    ToggleButton mobileAutoPlayCheckbox;

    /**
     * Persists the choice and syncs the toggle; unlike the mobile download setter, it stops
     * nothing.
     */
    final void setMobileAutoplayEnabled(boolean visible) {
        	ConfigUtil.setMobileAutoplayEnabled(this, visible);
        	mobileAutoPlayCheckbox.setChecked(visible);
   }

	private void initSkipOption() {
		skipOption = findViewById(R.id.settings_skip_option);
		boolean visible = DisplayPrefs.isSkipEnabled(this);
		ToggleButton checkbox = (ToggleButton) findViewById(R.id.skip_checkbox);
		checkbox.setChecked(visible);
		skipOption.setOnClickListener(new BackgroundPlayToggleListener(this, checkbox));
	}

	private void initReserved() {
	}

	private void initNoImageOption() {
		ToggleButton checkbox = (ToggleButton) findViewById(R.id.settings_3g_no_image_checkbox);
		checkbox.setChecked(ConfigUtil.is3GNoImage(this));
		findViewById(R.id.settings_3g_no_image).setOnClickListener(new No3GImageToggleListener(this, checkbox));
	}

	private void initDlnaOption() {
		ToggleButton checkbox = (ToggleButton) findViewById(R.id.dlna_dmc_settings_checkbox);
		DownloadConfigHelper dch = DownloadConfigHelper.create(this);
		checkbox.setChecked(dch.isDmcEnabled());
		findViewById(R.id.dlna_dmc_settings).setOnClickListener(new DlnaToggleListener(this, dch, checkbox));
	}

    private void initPushOptions() {
    	receivePushOption = findViewById(R.id.settings_receive_push);
    	backgroundPushOption = findViewById(R.id.settings_background_receive_push);
    	DownloadConfigHelper dch = DownloadConfigHelper.create(this);
        // When push is closed, both rows are hidden and the push toggle fields stay null.
        if (dch.isPushOpen()) {
            receivePushCheckbox = (ToggleButton) findViewById(R.id.settings_receive_push_checkbox);
            backgroundPushText = (TextView) findViewById(R.id.settings_background_receive_push_text);
            backgroundPushCheckbox = (ToggleButton) findViewById(R.id.settings_background_receive_push_checkbox);
            boolean pushVisible = DisplayPrefs.isReceivePushEnabled(this);
            setPushEnabled(pushVisible);
            receivePushCheckbox.setChecked(pushVisible);
            boolean backVisible = DisplayPrefs.isBackgroundPushEnabled(this);
            backgroundPushCheckbox.setChecked(backVisible);
            receivePushCheckbox.setOnCheckedChangeListener(new PushToggleListener(this));
            backgroundPushCheckbox.setOnCheckedChangeListener(new ToggleSettingListener(this));
            receivePushOption.setOnClickListener(new CheckableToggleClickListener(this));
            backgroundPushOption.setOnClickListener(new ToggleClickListener(this));
        } else {
            receivePushOption.setVisibility(View.GONE);
            backgroundPushOption.setVisibility(View.GONE);
        }
	}

	String storagePath;
    ToggleButton extChecked, intChecked;

    private View extPanel, intPanel;

	private void initStorageOptions() {
		// 设置存储位置

		TextView extStorage = (TextView) findViewById(R.id.ext_storage);
		TextView intStorage = (TextView) findViewById(R.id.int_storage);
        // currentPath ends up as the path shown in the ext panel and extPath as the one in the int
        // panel. With a null stored path, only DOWNLOAD_DIR appears, in the ext panel. With
        // "internal", only DOWNLOAD_DIR appears, in the int panel. Any other path shows in ext,
        // with DOWNLOAD_DIR in int.
        String currentPath = StoragePathUtils.getStoragePath(this);
        String extPath = DirectoryManager.DOWNLOAD_DIR;
        if (currentPath == null) {
            currentPath = extPath;
            extPath = null;
        } else if ("internal".equals(currentPath)) {
            currentPath = null;
        }


        View line = findViewById(R.id.ext_top_line);//是否显示最上面的线条
        extPanel = findViewById(R.id.ext_panel);
        intPanel = findViewById(R.id.int_panel);
        extChecked = (ToggleButton) findViewById(R.id.ext_checked);
        intChecked = (ToggleButton) findViewById(R.id.int_checked);
        DownloadConfigHelper dconfig = DownloadConfigHelper.create(this);
        // The ext toggle is checked only when the configured directory equals currentPath, so a
        // null currentPath checks the int toggle.
        if (dconfig.getStorageDirectory().equals(currentPath)) {
            extChecked.setChecked(true);
            intChecked.setChecked(false);
        } else {
            extChecked.setChecked(false);
            intChecked.setChecked(true);
        }


        // When currentPath is null or not available, its panel, the top line and the int toggle
        // are hidden.
        if (currentPath != null && Helpers.isDirectoryAvailable(currentPath)) {
			long total = Helpers.getTotalSize(this, currentPath);
			long size = Helpers.getAvailableSize(this, currentPath);
			extStorage.setText("外置存储: 剩余" + Formatter.formatFileSize(this, size) + "/共" + Formatter.formatFileSize(this, total));
		} else {
			extPanel.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            intChecked.setVisibility(View.GONE);
        }

		// count holds the total size in bytes, not a number of items.
		long count = 0;
		long size = 0;
		if (extPath != null && Helpers.isDirectoryAvailable(extPath)) {
			count = Helpers.getTotalSize(this, extPath);
			size = Helpers.getAvailableSize(this, extPath);
			intStorage.setText("手机存储: 剩余" + Formatter.formatFileSize(this, size) + "/共" + Formatter.formatFileSize(this, count));
		} else {
			intPanel.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            extChecked.setVisibility(View.GONE);
        }

        // Kept so that a confirmed request 1011 can save this path as the storage directory.
        this.storagePath = currentPath;

        extPanel.setOnClickListener(new SaveLocationClickListener(this));
		intPanel.setOnClickListener(new StoragePathClickListener(this, extPath));
	}

	private void initQualityOptions() {
		View playOption = findViewById(R.id.settings_play_quality);
		View downloadOption = findViewById(R.id.settings_download_quality);
		playQualityValue = (TextView) findViewById(R.id.settings_play_quality_value);
		downloadQualityValue = (TextView) findViewById(R.id.setting_download_quality_value);
		refreshQualityText();
		playOption.setOnClickListener(new OptionOffClickListener(this));		
		downloadOption.setOnClickListener(new OptionOnClickListener(this));
	}

	private void refreshQualityText() {
		updateQualityText(false);
		updateQualityText(true);
	}

	

	ToggleButton receivePushCheckbox, backgroundPushCheckbox;

	private void initMobileDownloadOption() {
		mobileDownloadCheckbox = (ToggleButton) findViewById(R.id.mobile_download_settings_checkbox);
		mobileDownloadCheckbox.setChecked(ConfigUtil.isMobileDownloadEnabled(this));
		this.findViewById(R.id.mobile_download_settings).setOnClickListener(new WifiDownloadClickListener(this));
	}

	private void initWifiAutoPlay() {
		ToggleButton checkbox = (ToggleButton) findViewById(R.id.settings_wifi_auto_play_checkbox);
		
		checkbox.setChecked(ConfigUtil.isWifiAutoplayEnabled(this));
		this.findViewById(R.id.settings_wifi_auto_play).setOnClickListener(new WifiAutoplayToggleListener(this, checkbox));
	}

       private void initMobileAutoPlay() {
		mobileAutoPlayCheckbox = (ToggleButton) findViewById(R.id.settings_mobile_auto_play_checkbox);
		
		mobileAutoPlayCheckbox.setChecked(ConfigUtil.isMobileAutoplayEnabled(this));
		this.findViewById(R.id.settings_mobile_auto_play).setOnClickListener(new WifiAutoplayClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Request 0 saves the path returned in the "path" extra as the new storage directory.
		if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
			String filepath = intent.getStringExtra("path");

            // save filepath for future launches
            DownloadConfigHelper dch = DownloadConfigHelper.create(this);
            dch.setStorageDirectory(filepath);
        } else if(requestCode == 100) {
        	refreshQualityText();
        } else if(requestCode == 1011 && resultCode == Activity.RESULT_OK) {
            extChecked.setChecked(true);
            intChecked.setChecked(false);
            DownloadConfigHelper dch = DownloadConfigHelper.create(this);
            dch.setStorageDirectory(storagePath);
        } else if(requestCode == 1012 && resultCode == Activity.RESULT_OK) {
            	setMobileAutoplayEnabled(true);
        } else if(requestCode == 1013 && resultCode == Activity.RESULT_OK) {
		setMobileDownloadEnabled(true);
        }
	}

	Handler handler=new ClearCacheHandler(this);

}
