package com.zalnera.androidphone.ui.unicom.china;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

/**
 * OrderThread's answer: 1 ordered (RESULT_OK), 0 not ordered, both close the page; 2 shows the page
 * again.
 */
class OrderHandler extends Handler {
	final ChinaUnicomOrderActivity activity;

	OrderHandler(ChinaUnicomOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.isFinishing()) {
			return;
		}
		activity.orderThread = null;
		activity.notifySuccess();
		if (msg.what == 1) {
			Toast.makeText(activity, "订购成功", Toast.LENGTH_LONG).show();
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} else if (msg.what == 0) {
			Toast.makeText(activity, "订购失败", Toast.LENGTH_LONG).show();
			activity.finish();
		} else {
			activity.webView.setVisibility(View.VISIBLE);
		}
	}
}
