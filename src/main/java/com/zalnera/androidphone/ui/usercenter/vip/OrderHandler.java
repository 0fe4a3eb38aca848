/*
 * Receives CreateOrderTask results on the phone-input screen. A 256 carrying an order id records
 * an analytics event and opens VipBuyWebPayActivity for result 265; a 257 shows its text as a long
 * toast.
 */
package com.zalnera.androidphone.ui.usercenter.vip;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.zalnera.android.data.model.OrderResult;
import com.zalnera.android.util.ToastUtil;
import com.zalnera.androidphone.utils.AnalyticsUtil;

class OrderHandler extends Handler {
	final VipBuyPhoneInputActivity activity;
	
	OrderHandler(VipBuyPhoneInputActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// Hidden for every message, including codes that no case below handles.
		activity.progressLayout.setVisibility(View.GONE);
		
		switch (msg.what) {
		case 256:
			// Only an OrderResult with a non-empty order id moves on. Anything else just hides
			// the progress layout.
			if(msg.obj instanceof OrderResult) {
				OrderResult info = (OrderResult) msg.obj;
				
				if(!TextUtils.isEmpty(info.getOrderId())) {
					//创建订单成功后，处理数据统计
					AnalyticsUtil.trackEvent(activity, "wabp_ap_order", AnalyticsUtil.buildUdata(activity, activity.phoneNumber, activity.randomCode));
					
					Intent intent = new Intent(activity, VipBuyWebPayActivity.class);
					intent.putExtra("extra_data", info);
					intent.putExtra("extra_phone", activity.phoneNumber);
					// The phone screen finishes itself when this child returns RESULT_OK.
					activity.startActivityForResult(intent, 265);
				}
			}
			break;
		case 257:
			ToastUtil.showLongMsg(activity.getApplicationContext(), 
					msg.obj+"");
			break;
		}
	}
}
