/*
 * Shows the phone-binding screen, where the user enters a phone number, requests an SMS code and
 * submits with a password. Listeners created with this activity drive each step through its
 * package-private fields. requestSmsCode hands the trimmed number and the caller's callback to a
 * PhoneExistTask. The back key reports isDone to the caller.
 */
package com.zalnera.androidphone.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalnera.android.util.BaseActivity;
import com.zalnera.android.util.ConfigUtil;
import com.zalnera.vas.gamecenter.R;

/**
 * 绑定手机
 */
public class BoundPhoneActivity extends BaseActivity {
    EditText phoneInput;
	EditText codeInput;
	EditText passwordInput;
	TextView codeButton;
	
	String phoneNumber;

	/**
     * 请求验证码的handler
     */
    Handler timeoutHandler = new BindPhoneHandler(this);
    
    /**
     * 完成绑定请求后的标识
     */
    boolean isDone = false;
 
    /**
     * 点击获取验证码事件
     */
    private View.OnClickListener codeClickListener = new PhoneCodeClickListener(this);
    
	@Override
	public void onBackPressed() {
		Intent data = new Intent();
		// Same contract as the mail screen: the result is always RESULT_OK, and success is carried
		// only by the isDone extra.
		data.putExtra("isDone", this.isDone);
		setResult(RESULT_OK, data);
		super.onBackPressed();
	}
	
	final void requestSmsCode(ExistCallback2 callback) {
		String phone = phoneInput.getText().toString().trim();
		// An empty or whitespace-only number starts no task. In that case the callback is never
		// invoked, so callers must not wait on it.
		boolean success = !TextUtils.isEmpty(phone);
		if (success) {
			PhoneExistTask task = new PhoneExistTask(this, callback);
			task.execute(phone);
		}
	}

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bound_phone);
		passwordInput = (EditText) findViewById(R.id.input_password);
		phoneInput = (EditText) findViewById(R.id.input_phone);
		codeInput = (EditText) findViewById(R.id.input_code);
		
		((TextView) findViewById(R.id.tip_1)).setText(String.format(getString(R.string.bd_phone_tip), 
				ConfigUtil.getMoblieSms(getApplicationContext()), ConfigUtil.getMobliePhone(getApplicationContext())));
		
		codeButton = ((TextView)findViewById(R.id.get_code));
		// A single listener instance is created with the activity and reused for the code button.
		codeButton.setOnClickListener(codeClickListener);
		findViewById(R.id.btn_bd).setOnClickListener(new BindSubmitListener(this));
		phoneInput.setOnFocusChangeListener(new PasswordFocusListener(this));
		codeInput.setOnFocusChangeListener(new PhoneFocusListener(this));
	}

}
