/*
 * Lets the user pick a video quality from four toggle rows, for playback or for downloads
 * depending on the "download" extra. The stored value is read on create to check one toggle, and a
 * tap saves the new value through DisplayPrefs and closes the screen. No result is set, and
 * SettingsActivity refreshes its labels for request code 100 regardless of the result code.
 */
package com.zalnera.androidphone.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.prefs.DisplayPrefs;
import com.zalnera.android.util.BaseActivity;
import com.zalnera.vas.gamecenter.R;

/**
 * 清晰度设置activity
 */
public class SettingsVideoQualityActivity extends BaseActivity implements
		View.OnClickListener {

	private ToggleButton ldCheck, hdCheck, sdCheck, bdCheck;

	private boolean download = false;

	/**
	 * Stored quality code: 1 HD, 2 LD, 3 SD, 4 BD, matching SettingsActivity.updateQualityText.
	 */
	int currentQuality = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_video_quality_activity);
		Intent i = getIntent();
		// Without the extra, the screen edits the playback quality.
		this.download = i.getBooleanExtra("download", false);
		currentQuality = this.readSavedQuality();
		TextView titleText = (TextView) findViewById(R.id.title_text);
		if (this.download) {
			titleText.setText(R.string.settings_download_quality);
		} else {
			titleText.setText(R.string.settings_play_quality);
		}
		initQualityViews();
	}

	private void initQualityViews() {
		findViewById(R.id.check_ld_layout).setOnClickListener(this);
		findViewById(R.id.check_hd_layout).setOnClickListener(this);
		findViewById(R.id.check_sd_layout).setOnClickListener(this);
		findViewById(R.id.check_bd_layout).setOnClickListener(this);
		ldCheck = (ToggleButton) findViewById(R.id.check_ld);
		hdCheck = (ToggleButton) findViewById(R.id.check_hd);
		sdCheck = (ToggleButton) findViewById(R.id.check_sd);
		bdCheck = (ToggleButton) findViewById(R.id.check_bd);

		// Any other stored value, including 0, checks HD, the same fallback onClick uses for an
		// unknown view.
		switch (currentQuality) {
		case 1:
			hdCheck.setChecked(true);
			break;
		case 2:
			ldCheck.setChecked(true);
			break;
		case 3:
			sdCheck.setChecked(true);
			break;
		case 4:
			bdCheck.setChecked(true);
			break;
		default:
			hdCheck.setChecked(true);
			break;
		}
	}

	/**
	 * Writes only when the choice differs from the stored one, and finishes in either case.
	 */
	private void selectQuality(int type) {
		if (type != currentQuality) {
			saveQuality(type);
		}
		finish();
	}

	private int readSavedQuality() {
		if (download) {
			return DisplayPrefs.getDownloadQuality(this);
		} else {
			return DisplayPrefs.getPlayQuality(this);
		}
	}

	private void saveQuality(int type) {
		if (download) {
			DisplayPrefs.setDownloadQuality(this, type);
		} else {
			DisplayPrefs.setPlayQuality(this, type);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.check_ld_layout:
			selectQuality(2);
			break;
		case R.id.check_hd_layout:
			selectQuality(1);
			break;
		case R.id.check_sd_layout:
			selectQuality(3);
			break;
		case R.id.check_bd_layout:
			// BD is saved only for VIP accounts; otherwise a hint toast appears and the screen
			// stays open.
			if (AccountPreferences.isVip(this)) {
				selectQuality(4);
			} else {
				Toast.makeText(this, R.string.settings_quality_vip_hint,
						Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			// Any other clicked view falls back to HD.
			selectQuality(1);
			break;
		}
	}
}
