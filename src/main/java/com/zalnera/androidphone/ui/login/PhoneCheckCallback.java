/*
 * Receives whether the typed phone number is already registered. A registered number only gets an
 * error on the phone field. Otherwise the get-code button is disabled and greyed, a 60-second
 * countdown starts, the spinner shows and SendCodeThread is started to request the SMS code.
 */
package com.zalnera.androidphone.ui.login;

import android.view.View;

import com.zalnera.android.data.passport.PhoneNumberHolder;
import com.zalnera.android.data.passport.SmsCodeRequest;
import com.zalnera.vas.gamecenter.R;

/*
 * 验证手机号码是否已被注册与发送短信码的回调函数
 */
class PhoneCheckCallback implements ExistCallback2 {
	/**
	 * Click listener that created this callback; the timer and SendCodeThread reach the activity
	 * through it as well.
	 */
	final PhoneCodeClickListener listener;

	PhoneCheckCallback(PhoneCodeClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onCheckResult(boolean result) {
		if (result) {
			 listener.activity.phoneInput.setError(listener.activity
             .getString(R.string.phone_has_been_registered));
		} else {
			 listener.activity.codeButton.setClickable(false);
             listener.activity.codeButton.setTextColor(listener.activity.getResources().getColor(R.color.detail_light_gray));
             // 60,000 ms in 1,000 ms steps gives about 60 ticks, and the timer's onFinish makes
             // the button clickable again.
             new CodeCountDownTimer2(this, 60000, 1000).start();
             listener.activity.findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
             // 保存手机号码
             PhoneNumberHolder holder = new PhoneNumberHolder(listener.activity.getApplicationContext());
             holder.phone = listener.activity.phoneInput.getText().toString();
             
             // 短信码请求参数
             String phone = listener.activity.phoneInput.getText().toString();
             SmsCodeRequest request = new SmsCodeRequest(listener.activity.getApplicationContext(),
                     phone);
             // codeType is sent as this literal string.
             request.codeType = "pptvbd";
             SendCodeThread thread = new SendCodeThread(this, request);
             thread.start();
		}
	}
}
