/*
 * Daily sign-in screen with a calendar card drawn by SignDayRenderer, a sign button, and counters
 * for the month and for consecutive days. Four loaders share one pattern: they check the network,
 * post message 2455 to SignHandler when offline, and otherwise queue a RequestTask on ThreadPool
 * with a callback bound to this activity. onCreate uses a sign record passed in the intent or
 * fetches the daily records, then always loads sign info and consecutive days.
 */
package com.zalnera.androidphone.ui.usercenter;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalnera.android.util.BaseActivity;
import com.zalnera.android.util.NetworkUtils;
import com.zalnera.android.util.ThreadPool;
import com.zalnera.androidphone.ui.common.request.RequestTask;
import com.zalnera.androidphone.ui.login.GradeCallback;
import com.zalnera.androidphone.ui.login.UserGradeManager;
import com.zalnera.androidphone.ui.widget.calendar.CalendarCard;
import com.zalnera.vas.gamecenter.R;

public class SignActivity extends BaseActivity implements View.OnClickListener {

	TextView signButton;
	TextView signCountView;
	private TextView monthDaysView;
	private CalendarCard calendarCard;

	UserGradeManager userGradeManager;

	/**
	 * Set to true when the sign button is tapped, just before the sign request is queued.
	 */
	boolean isSigning = false;
	/**
	 * Holds one character per day of the month, with '1' meaning signed and day 1 at index 0.
	 */
	String signRecord = "";
	int signCount = 0;
	/** only the first sign tip of the screen is also shown as a toast */
	boolean showToast = true;

	Handler handler = new SignHandler(this);

	private void loadContinueDays() {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			// 通知无网络
			handler.sendEmptyMessage(2455);
			return;
		}
		RequestTask fetcher = new RequestTask("");
		fetcher.setCallback(new ContinueCardLoader(this));
		ThreadPool.add(fetcher);
	}

	/**
	 * 每天是否已签到
	 */
	final boolean isSignedDay(int day) {
		// Days are 1-based, so for the record "0110" day 2 reads index 1 and is signed; an empty
		// or null record reports every day as unsigned.
		if (!TextUtils.isEmpty(signRecord)) {
			return signRecord.charAt(day - 1) == '1';
		}
		return false;
	}

	final void loadDailyRecords() {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			// 通知无网络
			handler.sendEmptyMessage(2455);
			return;
		}
		RequestTask fetcher = new RequestTask("");
		fetcher.setCallback(new DailyCardLoader(this));
		ThreadPool.add(fetcher);
	}

	private void signToday() {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			// 通知无网络
			handler.sendEmptyMessage(2455);
			return;
		}
		RequestTask fetcher = new RequestTask("");
		fetcher.setCallback(new PcardSignTask(this));
		ThreadPool.add(fetcher);
	}

	final void loadSignInfo() {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			// 通知无网络
			handler.sendEmptyMessage(2455);
			return;
		}
		RequestTask fetcher = new RequestTask("");
		fetcher.setCallback(new UserSignInfoLoader(this));
		ThreadPool.add(fetcher);
	}

	/**
	 * Recounts the month total from signRecord and redraws the calendar, so call it after the
	 * record changes.
	 */
	final void refreshCount() {
		monthDaysView.setText(String.valueOf(countSigned()));
		calendarCard.refresh();
	}

	/**
	 * Counts the '1' characters, so "0110" gives 2; an empty or null record gives 0.
	 */
	private int countSigned() {
		int count = 0;
		if (!TextUtils.isEmpty(signRecord)) {
			for (int index = 0; index < signRecord.length(); index++) {
				if (signRecord.charAt(index) == '1') {
					count++;
				}
			}
		}
		return count;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_sign:
			isSigning = true;
			signToday();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sign);
		signButton = (TextView) findViewById(R.id.tv_sign);
		signButton.setOnClickListener(this);
		signCountView = (TextView) findViewById(R.id.tv_serial_sign_days);
		monthDaysView = (TextView) findViewById(R.id.tv_sign_days_of_month);
		calendarCard = (CalendarCard) findViewById(R.id.calendar_card);
		calendarCard.setRenderer(new SignDayRenderer(this));
		calendarCard.refresh();
		userGradeManager = UserGradeManager.getInstance(this);
		userGradeManager.addCallback((GradeCallback) null);
		boolean isSigned = getIntent().getBooleanExtra(
				"EXTRA_IS_SIGNED", false);
		signRecord = getIntent().getStringExtra("EXTRA_SIGN_RECORD");
		// With a record from the intent, the button text and enabled state follow EXTRA_IS_SIGNED
		// and the counts draw at once; otherwise the records are fetched first.
		if (TextUtils.isEmpty(signRecord)) {
			loadDailyRecords();
		} else {
			signButton.setText(isSigned ? R.string.usercenter_sign_finished
					: R.string.sign_tip);
			signButton.setEnabled(!isSigned);
			refreshCount();
		}
		loadSignInfo();
		loadContinueDays();
	}
}
