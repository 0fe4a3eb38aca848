/*
 * Handles the reply to an order request on the handler's thread. With what 1 the message carries
 * an order object, which is wrapped in a Bundle and given to a new PayManager for this activity to
 * start payment; with 2 or 3 the progress dialog is dismissed and an order-failed or network-error
 * toast shown. Any other what value throws a RuntimeException.
 */
package com.zalnera.androidphone.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.ToastUtil;
import com.zalnera.vas.gamecenter.R;

import java.io.Serializable;

class PayResultHandler extends Handler {

	private final Activity activity;

	private ProgressDialog progressDialog;

	public PayResultHandler(Activity activity, ProgressDialog progressDialog) {
		this.activity = activity;
		this.progressDialog = progressDialog;
	}

	/**
	 * 取消进度条
	 */
	private void dismissProgress() {
		try {
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		}
	}

	private void showToast(int what) {
		// Toasts are skipped once the activity is finishing.
		if (!activity.isFinishing()) {
			ToastUtil.showShortMsg(activity, activity.getString(what));
		}
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 1:
				handlePayResult(msg);
				break;
			case 2:
				dismissProgress();
				showBuyFailed();
				break;
			case 3:
				dismissProgress();
				showNetworkError();
				break;
			default:
				throw new RuntimeException("只有加载成功和失败，或者没有网络选项");
		}
	}

	private void handlePayResult(Message msg) {
		dismissProgress();
		Bundle bundle = new Bundle();
		// The obj must be Serializable or the cast throws; it is stored under the key
		// PayManager.startPayment reads.
		bundle.putSerializable("", (Serializable) msg.obj);
		// A new PayManager per result, so its Alipay handler binds to this handler's thread.
		PayManager manager = new PayManager(this.activity);
		manager.startPayment(bundle);
	}

	private void showBuyFailed() {
		showToast(R.string.buy_order_fail);
	}

	private void showNetworkError() {
		showToast(R.string.network_error);
	}
}
