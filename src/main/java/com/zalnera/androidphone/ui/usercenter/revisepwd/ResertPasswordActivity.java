/*
 * Screen for changing the logged-in user's password, guarded by a verification image. onCreate
 * wires the fields, builds the ResertPwdParams request with the stored username and token, and
 * calls fetchAuthCode to queue an AuthCodeLoader. submitReset copies the fields into that shared
 * request, validates them and queues a PasswordResetTask. Both tasks reply through PasswordHandler
 * on the UI thread, which calls back into showAuthCode, showError, fetchAuthCode and
 * releaseResources.
 */
package com.zalnera.androidphone.ui.usercenter.revisepwd;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.model.AuthCodeImage;
import com.zalnera.android.data.model.resertpwd.ResertPwdParams;
import com.zalnera.android.util.BaseActivity;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.NetworkUtils;
import com.zalnera.android.util.ThreadPool;
import com.zalnera.vas.gamecenter.R;

public class ResertPasswordActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {
	
	
	private TextView getCodeView;
	private ImageView newPwdErrorImage;

	@SuppressLint("HandlerLeak")
	Handler handler = new PasswordHandler(this);
	
	private Button reviseButton;
	AuthCodeImage authCodeImg;
	private Bitmap authCodeBitmap;
	
	private ImageView confirmPwdErrorImage;
	private EditText autoCodeEdit;
	private EditText confirmPwdEdit;
	private EditText newPwdEdit;
	EditText oldPwdEdit;
	private ImageView oldPwdErrorImage;
	
	/**
	 * flag is a strength from PasswordStrengthChecker. A value of 1 shows the hint error, 2 to 4
	 * show the weak, middle or strong image, and any other value leaves the image unchanged. Those
	 * later branches recompute the strength from the field text rather than reading flag.
	 */
	private void showStrength(final int flag) {
		if(flag == 1) {
			showError(newPwdEdit, getString(R.string.password_hint), R.drawable.passwor_error);
		} else if(PasswordStrengthChecker.getInstance().getStrength(newPwdEdit.getText().toString()) == 2) {
			newPwdErrorImage.setImageResource(R.drawable.password_weak);
			newPwdErrorImage.setVisibility(View.VISIBLE);
		} else if(PasswordStrengthChecker.getInstance().getStrength(newPwdEdit.getText().toString()) == 3) {
			newPwdErrorImage.setImageResource(R.drawable.password_middle);
			newPwdErrorImage.setVisibility(View.VISIBLE);
		} else if(PasswordStrengthChecker.getInstance().getStrength(newPwdEdit.getText().toString()) == 4) {
			newPwdErrorImage.setImageResource(R.drawable.password_strong);
			newPwdErrorImage.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * The icon bounds 10,0 to 44,32 give a 34 by 32 box shifted 10 px right. A failure loading the
	 * drawable is only logged at debug level.
	 */
	final void showError(final EditText source, String string, int drawable){
		if (source != null) {
				try {
					Drawable leftDrawable = getApplication().getResources().getDrawable(drawable);
					leftDrawable.setBounds(10, 0, 44, 32);
					source.setError(string, leftDrawable);
				} catch (Exception e) {
					LogUtils.debug(e.getMessage());
				}
			}
	}
	
	/**
	 * A null image object changes nothing, while an image with no bitmap shows the error text
	 * instead. The bitmap is kept in authCodeBitmap so that releaseResources can recycle it.
	 */
	void showAuthCode(final AuthCodeImage authCode) {
		if(authCode != null) {
			authCodeBitmap = authCode.getBitmap();
			if (authCodeBitmap != null) {
				BitmapDrawable drawable = new BitmapDrawable(authCodeBitmap);
				if(getCodeView != null) {
					getCodeView.setText("");
					getCodeView.setBackgroundDrawable(drawable);
				}
			} else {
				if(getCodeView != null) 
					getCodeView.setText(R.string.getcode_err);
				LogUtils.debug("get auto code failure");
			}
		}
	}
	
	/**
	 * Each call made with network up queues a new AuthCodeLoader. It is called from onCreate, from
	 * the get-code tap and after each reset reply.
	 */
	final synchronized void fetchAuthCode() {
		if(!NetworkUtils.isNetworkAvailable(this)){
			Toast.makeText(this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
		}else{
			ThreadPool.add(new AuthCodeLoader(this));
		}
	}
		
	/**
	 * Built in onCreate, filled by submitReset and read by PasswordResetTask on a worker thread.
	 */
	ResertPwdParams request;
	
	private synchronized void submitReset() {
		if(!NetworkUtils.isNetworkAvailable(this)){
			Toast.makeText(this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
		}else{
			// Values are copied before validation, so a rejected submission leaves them in request
			// without sending anything. newPassword comes from the confirm field, which
			// validateInputs requires to match the new field.
			if (oldPwdEdit != null) {
				request.oldPassword = oldPwdEdit.getText().toString();
			}
			if (confirmPwdEdit != null) {
				request.newPassword = confirmPwdEdit.getText().toString();
			}
			// Code and key are set only once an image has loaded; otherwise they keep the values
			// they already hold.
			if (autoCodeEdit != null && authCodeImg != null) {
				request.authCode = autoCodeEdit.getText().toString();
				request.authCodeKey = authCodeImg.getKey();
			}
			if (validateInputs()) {
				ThreadPool.add(new PasswordResetTask(this));
			}
		}
	}

	private boolean validateInputs() {
		boolean isValid = false;
		if (oldPwdEdit != null && oldPwdEdit.getText().toString().equals("")) {
			showError(oldPwdEdit, getString(R.string.password_hint), R.drawable.passwor_error);
			return false;
		}else if(newPwdEdit != null && PasswordStrengthChecker.getInstance().getStrength(newPwdEdit.getText().toString()) <= 1){
			return false;
		}
		if (confirmPwdEdit != null && !confirmPwdEdit.getText().toString().equals(newPwdEdit.getText().toString())) {
			showError(confirmPwdEdit, getString(R.string.hint_pass2), R.drawable.password_delete);
			return false;
		}
		isValid = true;
		return isValid;
	}
	
	/**
	 * changed becomes true only on a reset reply with code "0" and is returned as isDone.
	 * onDestroy sets destroyed before it calls releaseResources.
	 */
	boolean changed = false;
	private boolean destroyed = false;
	public void releaseResources() {
		if (authCodeBitmap != null) {
			authCodeBitmap.recycle();
			authCodeBitmap = null;
		}
		if (authCodeImg != null) {
			Bitmap bitmap = authCodeImg.getBitmap();
			if (bitmap != null) {
				bitmap.recycle();
			}
			authCodeImg = null;
		}
		
		// The isFinishing and destroyed checks keep onDestroy's call from pressing back.
		if(!isFinishing() && !destroyed){			
			onBackPressed();
		}
		
	}
	
	@Override
	public void onBackPressed() {
		// RESULT_OK is set even when nothing changed, so the caller must read isDone; backing out
		// before a successful reset returns false.
		Intent intent = new Intent();
		intent.putExtra("isDone", changed);
		setResult(RESULT_OK, intent);
		super.onBackPressed();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.new_pwd_edit:
		case R.id.sure_new_pwd_edit:
			break;
		case R.id.surenewpwd_error_imgview:
			if (confirmPwdEdit != null) {
				confirmPwdEdit.setText(null);
			}
			break;
		case R.id.getcodebtn:
			fetchAuthCode();
			break;
		case R.id.revise_pwd_btn:
			submitReset();
			break;
		default:
			LogUtils.debug("PasswordStrengthActivity: onClick null!");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pwdstrength);
		
		
		oldPwdEdit = (EditText)findViewById(R.id.old_pwd);
		oldPwdEdit.setOnFocusChangeListener(this);
		newPwdEdit = (EditText)findViewById(R.id.new_pwd_edit);
		newPwdEdit.setOnFocusChangeListener(this);
		confirmPwdEdit = (EditText)findViewById(R.id.sure_new_pwd_edit);
		confirmPwdEdit.setOnFocusChangeListener(this);
		
		oldPwdErrorImage = (ImageView)findViewById(R.id.oldpwd_error_imgview);
		newPwdErrorImage = (ImageView)findViewById(R.id.newpwd_error_imgview);
		confirmPwdErrorImage = (ImageView)findViewById(R.id.surenewpwd_error_imgview);
		confirmPwdErrorImage.setOnClickListener(this);
		confirmPwdErrorImage.bringToFront();
		
		autoCodeEdit = (EditText)findViewById(R.id.autocode_edit);
		autoCodeEdit.setOnFocusChangeListener(this);
		
		getCodeView = (TextView)findViewById(R.id.getcodebtn);
		getCodeView.setOnClickListener(this);
		reviseButton = (Button)findViewById(R.id.revise_pwd_btn);
		reviseButton.setOnClickListener(this);
        
        // The request must exist before the revise button can be tapped, because submitReset
        // writes into it without a null check.
        request = new ResertPwdParams(getApplicationContext());
        request.username = AccountPreferences.getUsername(getApplicationContext());
        request.token = AccountPreferences.getLoginToken(getApplicationContext());
        fetchAuthCode();
	}
	

	@Override
    protected void onDestroy() {
    	super.onDestroy();
    	destroyed = true;
    	releaseResources();
    }
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// On focus loss, an empty old password shows hint_pass1, the new password gets its
		// strength indicator, and a non-empty confirm value that differs from the new one shows
		// hint_pass2. Focusing the new password field hides the old password's error image.
		switch (v.getId()) {
		case R.id.old_pwd:
			if(!hasFocus && oldPwdEdit.getText().toString().equals("")) {
				showError(oldPwdEdit, getString(R.string.hint_pass1), R.drawable.password_delete);
			}
			break;
		case R.id.new_pwd_edit:
			if(hasFocus) {
				oldPwdErrorImage.setVisibility(View.GONE);
			} else {
				showStrength(PasswordStrengthChecker.getInstance().getStrength(newPwdEdit.getText().toString()));
			}
			break;
		case R.id.sure_new_pwd_edit:
			if (!hasFocus) {
				String confirm = confirmPwdEdit.getText().toString();
				if (!confirm.equals("")) {
					if (!confirm.equals(newPwdEdit.getText().toString())) {
						showError(confirmPwdEdit, getString(R.string.hint_pass2), R.drawable.password_delete);
					}
				}
			}
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
}
