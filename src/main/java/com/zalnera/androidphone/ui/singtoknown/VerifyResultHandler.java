/*
 * Receives send-code and code-verification results and reacts on the activity. msg.what 1 carries
 * a send result and msg.what 2 a verification result, with the outcome code in arg1; other what
 * values are ignored. Each outcome shows a toast.
 */
package com.zalnera.androidphone.ui.singtoknown;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.lang.ref.WeakReference;

public class VerifyResultHandler extends Handler {
	/**
	 * A weak reference lets the activity be collected while messages are still queued.
	 */
	private WeakReference<RegisterStepTwoActivity> activityRef;

	public VerifyResultHandler(RegisterStepTwoActivity activity) {
		activityRef = new WeakReference<RegisterStepTwoActivity>(activity);
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg == null)
			return;

		RegisterStepTwoActivity activity = this.activityRef.get();
		// Results that arrive after the activity is gone or finishing are dropped.
		if (activity == null || activity.isFinishing())
			return;
		// Only a send success, arg1 of 1, keeps the countdown running; every other code stops it.
		if (msg.what == 1) {
			switch (msg.arg1) {
				case 1: {
					Toast.makeText(activity.getApplicationContext(), "短信发送成功", 2000).show();

					break;
				}

				case 0: {
					Toast.makeText(activity.getApplicationContext(), "未登录PPTV账号", 2000).show();
					activity.stopCountdown();
					break;
				}

				case -1: {
					Toast.makeText(activity.getApplicationContext(), "手机号为空", 2000).show();
					activity.stopCountdown();
					break;
				}

				case -2: {
					Toast.makeText(activity.getApplicationContext(), "该手机号已经绑定过", 2000).show();
					activity.stopCountdown();
					break;
				}

				case -3: {
					Toast.makeText(activity.getApplicationContext(), "短信发送失败，请稍候再试", 2000).show();
					activity.stopCountdown();
					break;
				}

				case -4: {
					Toast.makeText(activity.getApplicationContext(), "60秒内不能重复发送", 2000).show();
					activity.stopCountdown();
					break;
				}

				case Integer.MIN_VALUE: {
					Toast.makeText(activity.getApplicationContext(), "短信发送失败，请稍候再试", 2000).show();
					activity.stopCountdown();
					break;
				}

				default: {
					Toast.makeText(activity.getApplicationContext(), "短信发送失败，请稍候再试", 2000).show();
					activity.stopCountdown();
					break;
				}
			}

		} else if (msg.what == 2) {
			// Every verification outcome hides the progress view.
			switch (msg.arg1) {
				case 1: {
					Toast.makeText(activity.getApplicationContext(), "手机验证成功", 2000).show();
					// The success flag is recorded before submitRegistration is called, so
					// submission runs with the phone already marked as checked.
					SingUpDataManager.getInstance(activity).setPhoneCheckSuccess(true);

					activity.progressView.setVisibility(View.GONE);
					activity.submitRegistration();
					break;
				}

				case 0: {
					Toast.makeText(activity.getApplicationContext(), "未登录PPTV账号", 2000).show();
					activity.progressView.setVisibility(View.GONE);
					break;
				}

				case -1: {
					Toast.makeText(activity.getApplicationContext(), "验证码错误，请重新获取", 2000).show();
					activity.progressView.setVisibility(View.GONE);
					break;
				}

				case -2: {
					Toast.makeText(activity.getApplicationContext(), "验证码错误，请重新获取", 2000).show();
					activity.progressView.setVisibility(View.GONE);
					break;
				}

				case -3: {
					Toast.makeText(activity.getApplicationContext(), "验证码已过期，请重新获取", 2000).show();
					activity.progressView.setVisibility(View.GONE);
					break;
				}

				case -4: {
					Toast.makeText(activity.getApplicationContext(), "手机号已绑定，请重新填写", 2000).show();
					activity.progressView.setVisibility(View.GONE);
					break;
				}

				// Unknown verification codes are treated like a wrong code.
				default: {
					Toast.makeText(activity.getApplicationContext(), "验证码错误，请重新获取", 2000).show();

					activity.progressView.setVisibility(View.GONE);
					break;
				}

			}
		}
	}

}
