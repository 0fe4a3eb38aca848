/*
 * Receives the sign-up server reply sent by RegisterSubmitTask, hides the progress layout and maps
 * the reply string to an outcome. Only the exact string "1" opens the finish activity. Each listed
 * negative code shows its own toast, an empty reply asks the user to sign up again, and any
 * unlisted reply shows a generic message asking them to check their details.
 */
package com.zalnera.androidphone.ui.singtoknown;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class RegisterResultHandler extends Handler {

	final RegisterStepThreeActivity activity;

	RegisterResultHandler(RegisterStepThreeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg != null) {
			activity.progressLayout.setVisibility(View.GONE);
			String result = (String) msg.obj;
			if (TextUtils.isEmpty(result)) {
				Toast.makeText(activity, "报名失败，请重新报名", 3000).show();
				return;
			}
			// Codes are compared as exact strings, so a reply such as " -2" with a leading space
			// falls through to the generic message.
			if ("-2".equals(result)) {
				Toast.makeText(activity, "请填写您的真实姓名", 3000).show();
			} else if ("-4".equals(result)) {
				Toast.makeText(activity, "请填写您的真实证件号", 3000).show();
			} else if ("-8".equals(result)) {
				Toast.makeText(activity, "报名失败，请稍后再试", 3000).show();
			} else if ("-9".equals(result)) {
				Toast.makeText(activity, "手机号已绑定，请重新填写", 3000).show();
			} else if ("-10".equals(result)) {
				Toast.makeText(activity, "证件号已注册，请重新填写", 3000).show();
			} else if ("-11".equals(result)) {
				Toast.makeText(activity, "手机号码有误，请返回修改", 3000).show();
			} else if ("1".equals(result)) {
				Intent intent = new Intent(activity,
						RegisterFinishActivity.class);
				activity.startActivity(intent);
			} else if ("-5".equals(result)) {
				Toast.makeText(activity, "您已经成功报名，不能重复报名", 3000).show();
			} else if ("-15".equals(result)) {
				Toast.makeText(activity, "报名已经结束", 3000).show();
			} else if ("-16".equals(result)) {
				Toast.makeText(activity, "您没有上传图片，请返回上传", 3000).show();
			} else {
				Toast.makeText(activity, "报名失败，请检查报名信息", 3000).show();
			}
		}
	}
}
