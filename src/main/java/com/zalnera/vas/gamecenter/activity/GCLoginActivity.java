/*
 * Shows a login form that checks the account and password locally, then posts them with
 * GCLoginTask and closes the screen once the request succeeds. getControl binds the views, wires
 * the forgot-password and register links, prefills the account from the stored username, and
 * attaches the submit handler. onCreate must set the layout before calling getControl, because
 * every view lookup depends on it. A failed request keeps the screen open and shows the returned
 * message as a toast.
 */
package com.zalnera.vas.gamecenter.activity;

import com.zalnera.vas.gamecenter.R;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalnera.vas.gamecenter.VasBaseActivity;
import com.zalnera.vas.gamecenter.task.GCLoginTask;
import com.zalnera.vas.gamecenter.utils.HttpRequestListener;
import com.zalnera.vas.gamecenter.utils.ToastUtil;
import com.zalnera.vas.gamecenter.utils.VasAccountUtil;

public class GCLoginActivity extends VasBaseActivity {

	private TextView registerView;
	private TextView forgetPwdView;
	EditText accountEdit;
	EditText pwdEdit;
	private Button loginButton;

	/**
	 * Returns true only when all three checks pass. The checks run in order and stop at the first
	 * failure, so only one toast is shown. For example, account "bob" with password "12345" passes
	 * the first two checks and fails the length rule, since 5 < 6.
	 */
	private boolean checkInput(String account, String pwd) {
		if (TextUtils.isEmpty(account)) {
			ToastUtil.showToast(GCLoginActivity.this,
					getString(R.string.gc_toast_tip_empty_username));
		} else if(TextUtils.isEmpty(pwd)){
			ToastUtil.showToast(GCLoginActivity.this,
					getString(R.string.gc_toast_no_pwd));
		}else if (pwd.length() < 6) {
			ToastUtil.showToast(GCLoginActivity.this,
					getString(R.string.gc_toast_invalid_login_pwd));

		} else {
			return true;
		}
		return false;
	}

	private void getControl() {
		showBack();
		setTitle(getString(R.string.gc_login_title));
		accountEdit = (EditText) findViewById(R.id.et_login_account);
		pwdEdit = (EditText) findViewById(R.id.et_login_pwd);
		loginButton = (Button) findViewById(R.id.btn_login);
		forgetPwdView = (TextView) findViewById(R.id.tv_login_forget_pwd);
		registerView = (TextView) findViewById(R.id.tv_login_free_register);
		
		forgetPwdView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(GCLoginActivity.this,
						GCForgetPwdActivity.class);
				startActivity(intent);
			}
		});
		registerView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(GCLoginActivity.this,
						GCRegisterOptionActivity.class);
				startActivity(intent);
				// Register closes the login screen, while forgot-password leaves it on the back
				// stack to return to.
				finish();
			}
		});
		String usernamein=VasAccountUtil.getUsername(GCLoginActivity.this);
		// When a username has been saved, focus moves to the password field so the user can type
		// it straight away.
		if(usernamein!=null){
		accountEdit.setText(usernamein);
		pwdEdit.requestFocus();
		}
		loginButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String username = accountEdit.getEditableText().toString();
				String pwd = pwdEdit.getEditableText().toString();
				if (checkInput(username, pwd)) {
					// Loading is cleared in both callbacks. The failure result is cast to String,
					// so the task must deliver a String message there.
					showLoading(true, false);
					GCLoginTask task = new GCLoginTask(username, pwd, GCLoginActivity.this);
					task.requestAsyncPost(
							GCLoginActivity.this,
							new HttpRequestListener() {

								@Override
								public void onSuccess(Object result) {
									showLoading(false, false);
									ToastUtil.showToast(
											GCLoginActivity.this,
											"登录成功！");
									finish();
								}

								@Override
								public void onFailure(Object result) {
									showLoading(false, false);
									ToastUtil
											.showToast(GCLoginActivity.this,
													(String) result);
								}
							});
				}
			}
		});

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_gclogin);
		getControl();
	}

}
