/*
 * Click handler that simply finishes the ForgetPasswordActivity it holds, closing that screen.
 */
package com.zalnera.androidphone.ui.login;

import android.view.View;

/**
 * 关闭找回密码界面的按钮监听器
 */
class FinishClickListener implements View.OnClickListener {

	final ForgetPasswordActivity activity;
	
	FinishClickListener(ForgetPasswordActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
