/*
 * Shows the mail-binding screen. If a mail address is already stored, it is displayed. The submit,
 * resend and focus listeners are wired, and each receives this activity. startBinding shows the
 * progress bar and runs the binding on a MailBindThread. The fields are package-private, so those
 * helper classes can read and change them, including isDone, which is reported on back press.
 */
package com.zalnera.androidphone.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.passport.EmailBindRequest;
import com.zalnera.android.util.BaseActivity;
import com.zalnera.vas.gamecenter.R;

public class BoundMailActivity extends BaseActivity {
	EditText oldMailInput;
	EditText newMailInput;
	
	// 邮箱地址
	String mailAddress;

	/**
	 * 绑定邮箱的用户对象
	 */
	EmailBindRequest mailUser;
	/**
	 * 处理绑定邮箱结果通知的消息
	 */
	Handler timeoutHandler = new BindMailHandler(this);
	/**
	 * 点击下一步的标志类，防止重复点击
	 */
	boolean sending;
	boolean isDone = false;
	
	@Override
	public void onBackPressed() {
		Intent data = new Intent();
		// The result is always RESULT_OK, so the caller tells success only from the isDone extra.
		// That extra stays false unless other code in the package sets it.
		data.putExtra("isDone", this.isDone);
		setResult(RESULT_OK, data);
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.bound_email);
		oldMailInput = (EditText) findViewById(R.id.input_1);
		newMailInput = (EditText) findViewById(R.id.input_2);
		
			String oldMail = AccountPreferences.getMail(this);
			// When no address is stored, the old-mail row is hidden and the new-mail input takes
			// the plain mail address hint, since there is nothing to replace.
			if (oldMail == null || TextUtils.isEmpty(oldMail)) {
				findViewById(R.id.layout_old_mail).setVisibility(View.GONE);
				newMailInput.setHint(getString(R.string.mail_address));
			} else {
				((TextView)findViewById(R.id.old_mail)).setText(oldMail);
			}
		findViewById(R.id.btn_bd).setOnClickListener(new BindMailSubmitListener(this));
        
        /**
         * 重发邮件操作
         */
       
		findViewById(R.id.resend).setOnClickListener(new ResendListener(this));
        
		newMailInput.setOnFocusChangeListener(new BindPasswordFocusListener(this));
	}

	final void startBinding() {
		findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
		// The binding runs off the UI thread. The progress bar is shown first, and nothing in this
		// class hides it again.
		Thread runner = new MailBindThread(this);
		runner.start();
	}
	
	final void showMailTip(String mail) {
		((TextView)findViewById(R.id.mail_tip)).setText(String.format(getString(R.string.bd_mail_tip1), mail));
	}
}
