/*
 * Turns background results for the verification-code screen into UI changes. A 256 carrying an
 * OrderResult starts the countdown, a 256 carrying a HashMap reopens VipActivity, and 257 or 258
 * toast the carried text.
 */
package com.zalnera.androidphone.ui.usercenter.vip;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zalnera.android.data.model.OrderResult;
import com.zalnera.android.util.ToastUtil;
import com.zalnera.vas.gamecenter.R;

import java.util.HashMap;

class CodeInputHandler extends Handler {
	
	final VipBuyCodeInputActivity activity;
	
	CodeInputHandler(VipBuyCodeInputActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// Hidden for every message, so no result ever leaves the blocking layer showing.
		activity.progressLayout.setVisibility(View.GONE);
		
		switch (msg.what) {
		case 256:
			// Re-enabled first, so a 256 without an OrderResult still leaves the button usable.
			activity.timerView.setEnabled(true);
			if(msg.obj != null) {
				if(msg.obj instanceof OrderResult) {
					//发送验证码成功，开始计时
					activity.timerView.setEnabled(false);
					ToastUtil.showShortMsg(activity.getApplicationContext(),
							R.string.vip_buy_code_already_send);
					System.out.println("开始计时啦 == === === >");
					activity.handler.postDelayed(activity.countdownRunnable, 0);
				} else if(msg.obj instanceof HashMap) {
					//验证码支付成功，进入VIP首页，刷新页面
					ToastUtil.showShortMsg(activity.getApplicationContext(),
							 "支付成功");
					
					Intent intent = new Intent(activity, VipActivity.class);
					// These two flags reuse an existing VipActivity on the back stack instead of
					// stacking a new one.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					intent.putExtra("extra_order_id", VipBuyCodeInputActivity.verifyInfo.getOrderId());
					activity.startActivity(intent);
					
					activity.setPhoneNumber("");
				}
			}
			break;
		// A 258 re-enables the timer button, then falls through to the 257 toast.
		case 258:
			activity.timerView.setEnabled(true);
		case 257:
			ToastUtil.showShortMsg(activity.getApplicationContext(), 
					msg.obj+"");
			break;
		}
	}
}
