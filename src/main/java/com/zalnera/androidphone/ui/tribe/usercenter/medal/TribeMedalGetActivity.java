/*
 * Shows one medal's details and first claims the medal when it is the viewer's own and unclaimed.
 * The claim runs on a MedalAwardLoader thread; MedalGetHandler then updates the medal's status and
 * award time and calls showMedal, or shows a toast and closes the screen on failure. Every finish
 * returns the current medal with RESULT_OK, which the list screen uses to refresh that entry.
 */
package com.zalnera.androidphone.ui.tribe.usercenter.medal;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.achievement.Achievement;
import com.zalnera.android.util.BaseActivity;
import com.zalnera.android.util.DeviceInfo;
import com.zalnera.android.util.NetworkUtils;
import com.zalnera.android.util.imageloader.AsyncImageView;
import com.zalnera.vas.gamecenter.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TribeMedalGetActivity extends BaseActivity {

	/**
	 * 当前领取的勋章数据
	 */
	Achievement medal = null;

	private TextView titleText = null;
	private TextView timeText = null;
	private TextView msgText = null;
	private AsyncImageView medalImage = null;
	private View closeButton = null;
	private View loadingView = null;

	private boolean isSelf = false;

	View loadingLayout = null;

	Handler handler = new MedalGetHandler(this);

	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tribe_usercenter_medal_get);

		Intent intent = getIntent();
		// Without a medal extra there is nothing to show, so the screen closes.
		if (intent == null || !intent.hasExtra("EXTRA_MEDAL_DATA")) {
			finish();
			return;
		}

		try {
			medal = (Achievement) getIntent().getSerializableExtra(
					"EXTRA_MEDAL_DATA");
			String tribeUserName = getIntent().getStringExtra(
					"extra_tribe_username");
			// isSelf stays false if the username is empty or reading the extras throws.
			if (!TextUtils.isEmpty(tribeUserName)) {
				isSelf = tribeUserName.equals(AccountPreferences.getUsername(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (medal == null) {
			finish();
			return;
		}

		initViews();
		bindListeners();

		// Status 0 on the viewer's own wall triggers the claim; every other case is shown
		// directly.
		if (isSelf && medal.getStatus() == 0) {
			requestAward(medal.getAchieveCode());
		} else {
			showMedal();
		}
	}

	private void initViews () {
		closeButton = findViewById(R.id.tribe_medal_close);
		titleText = (TextView) findViewById(R.id.tribe_medal_title_tv);
		loadingLayout = findViewById(R.id.img_loading_layout);

		medalImage = (AsyncImageView) findViewById(R.id.tribe_medal_img_iv);
		int displayWidth = DeviceInfo.getDisplayWidth(this);
		if (displayWidth > 0) {
			ViewGroup.LayoutParams params = medalImage.getLayoutParams();
			// The image side is 0.46875 of the screen width, for example (int) 337.5 = 337 px on a
			// 720 px screen.
			params.width = (int) (displayWidth * 0.46875f);
			params.height = params.width;
			medalImage.setLayoutParams(params);
		}

		timeText = (TextView) findViewById(R.id.tribe_medal_time_tv);
		msgText = (TextView) findViewById(R.id.tribe_medal_msg_tv);
		loadingView = findViewById(R.id.loading);
	}

	private void requestAward (String code) {
		showLoading(true);
		// When offline, a failure with a network error text is sent, so the handler shows it as a
		// toast and closes the screen.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			Message msg = handler.obtainMessage();
			msg.obj = getString(R.string.network_err);
			msg.what = 0x101;
			handler.sendMessage(msg);
			return;
		}

		new MedalAwardLoader(this, code).start();
	}

	/**
	 * The loading view and the medal content are never shown together.
	 */
	void showLoading (boolean show) {
		if (show) {
			loadingView.setVisibility(View.VISIBLE);
			findViewById(R.id.medal_content).setVisibility(View.GONE);
		} else {
			loadingView.setVisibility(View.GONE);
			findViewById(R.id.medal_content).setVisibility(View.VISIBLE);
		}
	}

	private void bindListeners () {
		closeButton.setOnClickListener(new CloseClickListener(this));
	}

	final void showMedal () {
		titleText.setText(medal.getName());

		String url = medal.getBigPicUrl();
		// Any status other than 1 uses the gray large picture.
		if (medal.getStatus() != 1) {
			url = medal.getGrayBigPicUrl();
		}

		if (!TextUtils.isEmpty(url)) {
			medalImage.setImageUrl(url, R.drawable.transparent, new MedalGetImageListener(this));
		}

		// The award time shows only for the viewer's own claimed medal, and getAwardTime is read
		// as epoch milliseconds by Date.
		if (isSelf && medal.getStatus() == 1) {
			timeText.setVisibility(View.VISIBLE);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
			try {
				timeText.setText(sdf.format(new Date(medal.getAwardTime())));
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			timeText.setVisibility(View.GONE);
		}
		msgText.setText(medal.getDescription());
	}

	@Override
	public void finish () {
		Intent data = new Intent();
		data.putExtra("EXTRA_MEDAL_DATA", medal);
		setResult(RESULT_OK, data);
		super.finish();
	}

}
