/*
 * Screen that runs a set of diagnostic checks, lists their results and lets the user upload a
 * report. DiagnosticManager runs the chosen CheckUnits and calls back through DiagnoseCallback;
 * the callbacks hand their data to CheckHandler as messages. CheckHandler updates the views and
 * the shared fields state, completedCount, passedCount, resultList and resultCode. The OK button's
 * meaning follows state: start or retry, then upload, then close. onCreate must call initChecker
 * and initViews before readIntentExtras, which may click OK and start checking at once.
 */
package com.zalnera.androidphone.ui.check;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnera.android.util.BaseActivity;
import com.zalnera.android.util.NetworkUtils;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;

public class CheckActivity extends BaseActivity implements View.OnClickListener, DiagnoseCallback {

	/**
	 * Decides what the OK button does; changed here, in onException and by CheckHandler.
	 */
	CheckState state = CheckState.STATE_BEGIN;

	ProgressBar progressBar;

	protected CheckUnit[] checkUnits;

	CheckResultAdapter resultAdapter;

	TextView okButton;

	View cancelButton;

	/**
	 * Number of results received so far; divided by checkUnits.length to give the progress
	 * percentage.
	 */
	int completedCount;

	int passedCount;

	private Handler handler = new CheckHandler(this);

	private ListView listView;

	/**
	 * A new CancelFlag is made per run; the cancel button and onPause cancel the current one.
	 */
	private CancelFlag checkController;

	private DiagnosticManager checkManager;

	ArrayList<String> resultList;

	/**
	 * Set by CheckHandler from the file path of onFileReady; empty means the checks failed. Passed
	 * to uploadLog.
	 */
	String resultCode;

	private void startCheck() {
		this.state = CheckState.STATE_CHECKING;
		findViewById(R.id.layout_tip).setVisibility(View.GONE);
		findViewById(R.id.layout_working).setVisibility(View.VISIBLE);
		checkController = new CancelFlag();
		checkManager.runChecks(checkUnits, this, checkController);
	}

	protected void initChecker() {
		DiagnosticManager.initLogDir();
		checkManager = DiagnosticManager.getInstance(this);
	}

	@Override
	public void onResult(CheckResult checkResult) {
		handler.sendMessage(handler.obtainMessage(0, checkResult));
	}

	/**
	 * what 1 with a null obj reaches CheckHandler as an empty resultCode, so the OK button then
	 * offers a retry.
	 */
	@Override
	public void onException(Exception ex) {
		state = CheckState.STATE_FAILED;
		handler.sendEmptyMessage(1);
	}

	/**
	 * Shares what 1 with onException; a non-empty path marks the checks as finished.
	 */
	@Override
	public void onFileReady(String filePath) {
		handler.sendMessage(handler.obtainMessage(1, filePath));
	}

	@Override
	public void onUploaded(String uploaded) {
		handler.sendMessage(handler.obtainMessage(2, uploaded));
	}

	protected void initViews() {
		this.okButton = (TextView) findViewById(R.id.ok);
		this.cancelButton = findViewById(R.id.cancel);
		this.okButton.setOnClickListener(this);
		this.cancelButton.setOnClickListener(this);

		resultList = new ArrayList<String>();
		listView = (ListView) findViewById(R.id.list);
		listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		listView.setDivider(new ColorDrawable(Color.TRANSPARENT));
		resultAdapter = new CheckResultAdapter(this);
		listView.setAdapter(resultAdapter);
		progressBar = (ProgressBar) findViewById(R.id.seekbar);
	}

	/**
	 * check_from 1 runs the common and server-list checks, 2 the common and recommend checks, and
	 * both start at once through performClick. Any other value, or none, keeps the full five-unit
	 * set and waits for the user.
	 */
	protected void readIntentExtras() {
		Intent intent = getIntent();
		if (intent != null && intent.getIntExtra("check_from", 0) != 0) {
			int checkFrom = intent.getIntExtra("check_from", 0);
			if (checkFrom == 1) {
				checkUnits = new CheckUnit[] { CheckUnit.UNIT_COMMON, CheckUnit.UNIT_SERVER_LIST };
				((TextView) findViewById(R.id.title_bar)).setText(intent.getStringExtra("check_title"));
				okButton.performClick();
			} else if (checkFrom == 2) {
				checkUnits = new CheckUnit[] { CheckUnit.UNIT_COMMON, CheckUnit.UNIT_SERVER_RECOMMEND };
				((TextView) findViewById(R.id.title_bar)).setText(intent.getStringExtra("check_title"));
				okButton.performClick();
			}
		}
		if (checkUnits == null) {
			checkUnits = new CheckUnit[] { CheckUnit.UNIT_COMMON, CheckUnit.UNIT_SERVER_RECOMMEND, CheckUnit.UNIT_SERVER_LIST, CheckUnit.UNIT_PLAYER, CheckUnit.UNIT_SDK };
		}

	}

	@Override
	public void onClick(View v) {
		if (R.id.ok == v.getId()) {
			// These toasts only warn; the state branches below still run.
			if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
				Toast.makeText(getApplicationContext(), "没有可用SD卡。", Toast.LENGTH_SHORT).show();
			} else if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
				Toast.makeText(getApplicationContext(), R.string.network_error, Toast.LENGTH_SHORT).show();
			}
			// BEGIN or FAILED starts a run; CHECK_FINISH or UPLOAD_FIELD uploads resultCode with
			// the phone field's text; END closes the screen; CHECKING and UPLOADING match no
			// branch.
			if (state == CheckState.STATE_BEGIN || state == CheckState.STATE_FAILED) {
				okButton.setEnabled(false);
				okButton.setText(R.string.check_ing);
				startCheck();
			} else if (state == CheckState.STATE_END) {
				finish();
			} else if (state == CheckState.STATE_CHECK_FINISH || state == CheckState.STATE_UPLOAD_FIELD) {
				okButton.setEnabled(false);
				findViewById(R.id.progress).setVisibility(View.VISIBLE);
				checkManager.uploadLog(resultCode, this, ((TextView) findViewById(R.id.phone)).getText().toString());
				state = CheckState.STATE_UPLOADING;
			}

		} else if (R.id.cancel == v.getId()) {
			// Cancelling stops a running check before the screen closes.
			state = CheckState.STATE_CANCEL;
			if (checkController != null) {
				checkController.cancel();
			}
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.check_main);
		initChecker();
		initViews();
		readIntentExtras();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Leaving the screen cancels a running check.
		if (checkController != null) {
			checkController.cancel();
		}
	}

}
