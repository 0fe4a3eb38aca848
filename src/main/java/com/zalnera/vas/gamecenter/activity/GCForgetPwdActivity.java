/*
 * Asks for the username whose password should be recovered, prefilled from the account stored by
 * VasAccountUtil when one exists. Submitting checks that the field is not empty, then starts
 * GCFindPwdActivity with the username in the "username" extra and closes this screen.
 */
package com.zalnera.vas.gamecenter.activity;

import com.zalnera.vas.gamecenter.R;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zalnera.vas.gamecenter.VasBaseActivity;
import com.zalnera.vas.gamecenter.utils.ToastUtil;
import com.zalnera.vas.gamecenter.utils.VasAccountUtil;

public class GCForgetPwdActivity extends VasBaseActivity {

	private Button submitButton;

	EditText usernameEdit;

	/**
	 * Shows the empty-username toast and returns false for null or empty text; any other text
	 * passes.
	 */
	private boolean validateUsername(String text, String obj) {
		if (TextUtils.isEmpty(text)) {
			ToastUtil.showToast(this, getString(R.string.gc_username_empty));
			return false;
		} else
			return true;

	}

	private void getControl() {
		showBack();
		setTitle(getString(R.string.gc_forget_pwd));
		usernameEdit =  (EditText) findViewById(R.id.usernameEdit);
		submitButton = (Button) findViewById(R.id.submitButton);
		String username = VasAccountUtil.getUsername(this);
		if (username != null) {
			usernameEdit.setText(username);
		}

		submitButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String username = usernameEdit.getEditableText().toString();
				// The value is read from the field at click time, so edits to the prefilled name
				// are used.
				if (validateUsername(username, null)) {
					Intent intent = new Intent(GCForgetPwdActivity.this,GCFindPwdActivity.class);
					intent.putExtra("username", username);
					startActivity(intent);
					// Closing here means Back from the web page skips this form.
					finish();
				}
				
			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gc_forget_pwd);
		getControl();
	}
}
