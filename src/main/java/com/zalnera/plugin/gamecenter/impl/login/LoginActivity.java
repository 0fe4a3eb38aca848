/*
 * Login screen made of a single full-width button. A click goes through LoginClickListener to
 * login(), which shows a progress dialog and starts AsyncLoginTask. LoginResultListener later
 * hides the dialog and either finishes the activity or shows the error. Successful account data is
 * passed to the static sLoginListener set by the host.
 */
package com.zalnera.plugin.gamecenter.impl.login;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.zalnera.interfaces.plugin.IOnLoginResultListener;
import com.zalnera.vas.gamecenter.VasBaseActivity;

/**
 * 登录页面
 */
public class LoginActivity extends VasBaseActivity {

	/**
	 * Shared by all instances. LoginResultListener reads it after a successful login.
	 */
	static IOnLoginResultListener sLoginListener = null;
	private ProgressDialog progressDialog = null;

	/**
	 * Shows only when asked, the dialog is not yet visible and the activity is not finishing;
	 * every other case dismisses it.
	 */
	final void showProgress(boolean show) {
		if (show && progressDialog != null && !progressDialog.isShowing()
				&& !isFinishing()) {
			progressDialog.show();
		} else {
			progressDialog.dismiss();
		}
	}

	/**
	 * The request runs on a background AsyncTask. The outcome returns through LoginResultListener on
	 * the main thread.
	 */
	final void login() {
		showProgress(true);
		String username = "tester@mail.example";
		String password = "PASSWORD_PLACEHOLDER";
		LoginActivity$AsyncLoginTask task = new LoginActivity$AsyncLoginTask(this, username, password,
				new LoginResultListener(this));
		task.execute(new Void[0]);

	}

	public static void setOnLoginListener(IOnLoginResultListener listener) {
		sLoginListener = listener;
	}

	@Override
	public void onBackPressed() {
		// The result must be set before super.onBackPressed() finishes the activity, or it would
		// not reach the caller.
		setResult(RESULT_OK);
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("登录");
		Button button = new Button(this);
		button.setText("登录");
		button.setLayoutParams(new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 250));
		setContentView(button);

		// Created before the click listener is attached, so showProgress has a dialog when login()
		// runs.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("登录中。。。");

		button.setOnClickListener(new LoginClickListener(this));

	}
}
