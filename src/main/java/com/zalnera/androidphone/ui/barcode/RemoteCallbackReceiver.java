/*
 * Receives remote-function callbacks while setReceiverRegistered has it registered, and turns bind
 * results into resultHandler messages. Only the callback action with function key 145 or 148 is
 * acted on: an error value of 0, 3 or 6 reports a success event and sends 2, and any other value
 * reports a failure and sends 0.
 */
package com.zalnera.androidphone.ui.barcode;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zalnera.android.data.account.AccountManager;
import com.zalnera.android.util.LogUtils;

class RemoteCallbackReceiver extends BroadcastReceiver {

	private final BarcodeScanController controller;

	RemoteCallbackReceiver(BarcodeScanController barcodeScanController) {
		controller = barcodeScanController;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
				try {
					if (intent != null) {
						String action = intent.getAction();
						if ("com.zalnera.androidphone.ui.ms.remote.RemoteClientUIReceiver.ACTION_REMOTE_FUNCTION_CALLBACK"
								.equals(action)) {
							// Defaults to -1 when the key extra is absent, which falls through to
							// default.
							final int function = intent.getIntExtra("key",
									-1);
							// A missing value bundle makes getInt throw; the outer catch logs the
							// error and no message is sent.
							Bundle value = intent.getBundleExtra("value");
							switch (function) {
							// 绑定设备回调
							case 145:
							case 148:
								int error = value.getInt("error");
								LogUtils.error("RemoteClient_app BarcodeCaptureActivity recive bind callback error="
										+ error);
								if (error == 0
										|| error == 3
										|| error == 6) {
									LogUtils.error("RemoteClient_app BarcodeCaptureActivity recive bind success");
									AccountManager.reportEvent(controller.activity,
											"remoteclient", "绑定成功");
									controller.resultHandler.sendEmptyMessage(2);
								} else {
									LogUtils.error("RemoteClient_app BarcodeCaptureActivity recive bind failed");
									AccountManager.reportEvent(controller.activity,
											"remoteclient", "绑定失败");
									controller.resultHandler.sendEmptyMessage(0);
								}
								break;

							default:
								break;
							}
						}
					}
				} catch (Exception e) {
					LogUtils.error(e.toString());
				}
	}

}
