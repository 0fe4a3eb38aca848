/*
 * Turns background results into UI changes for ResertPasswordActivity: a verification image is
 * shown, and a reset reply is toasted and acted on according to its code.
 */
package com.zalnera.androidphone.ui.usercenter.revisepwd;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalnera.android.data.model.AuthCodeImage;
import com.zalnera.android.data.model.resertpwd.ResertPwdResult;
import com.zalnera.vas.gamecenter.R;

/**
 * Created together with the activity, so messages run on the UI thread: message 0 carries an
 * AuthCodeImage, message 2 a ResertPwdResult, and other codes are ignored.
 */
class PasswordHandler extends Handler {
	
	final ResertPasswordActivity activity;
	PasswordHandler(ResertPasswordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	@SuppressLint("ShowToast")
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			AuthCodeImage authCode = (AuthCodeImage) msg.obj;
			activity.showAuthCode(authCode);
		} else if(msg.what == 2) {
			ResertPwdResult result = (ResertPwdResult) msg.obj;
			if (result != null) {
				Toast.makeText(activity, result.message, Toast.LENGTH_SHORT).show();
				// Code "11" marks the old password field with an error. Code "0" sets changed
				// before releaseResources runs, so the back navigation that follows returns isDone
				// true.
				if(result.code.equals("11")) {
					activity.showError(activity.oldPwdEdit, result.message, R.drawable.passwor_error);
				}else if(result.code.equals("0")){
					activity.changed = true;
					activity.releaseResources();
				}
			}
			// Runs for every reset reply, a null one included, so each submission gets a fresh
			// verification image.
			activity.fetchAuthCode();
		}
	}
}
