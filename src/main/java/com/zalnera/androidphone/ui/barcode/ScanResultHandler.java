/*
 * Handles what codes 0–4 on the Looper it was created on. 0 and 2 end a device bind, with a toast
 * or by opening InitialActivity; 1 starts a bind; 3 starts loading details for a ScanTarget; 4
 * opens that target's detail page. Cases 0, 2 and 4 finish the capture activity, and other codes
 * are ignored.
 */
package com.zalnera.androidphone.ui.barcode;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.zalnera.android.util.LogUtils;
import com.ixraren.boxcontroller.ui.initial.InitialActivity;
import com.zalnera.androidphone.ui.ms.remote.RemoteClientUIReceiver;
import com.zalnera.vas.gamecenter.R;

class ScanResultHandler extends Handler {

	/**
	 * Set by cases 1 and 3 and dismissed by 0, 2 and 4; the null checks cover a closing message
	 * that arrives with no earlier progress dialog.
	 */
	private AlertDialog progressDialog;
	private final BarcodeScanController controller;
	
	ScanResultHandler(BarcodeScanController barcodeScanController) {
		controller = barcodeScanController;
	}

	@Override
	public void handleMessage(Message message) {

		switch (message.what) {
		case 0: // 绑定失败
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			Toast.makeText(controller.activity, R.string.dlna_remote_bind_error, Toast.LENGTH_SHORT)
					.show();
			controller.activity.finish();
			break;
		case 1: // 开始绑定
			progressDialog = new AlertDialog.Builder(controller.activity).setMessage(R.string.device_pairing).show();
			try {
				// A non-empty xmbPayload takes precedence; otherwise the decoded id and name are
				// sent. A bind error is only logged, and the pairing dialog stays up.
				if (!TextUtils.isEmpty(controller.xmbPayload)) {
					RemoteClientUIReceiver.bindXmbPayload(controller.activity, controller.xmbPayload);
				}else {
					RemoteClientUIReceiver.bindDevice(controller.activity, controller.deviceId, controller.deviceName);
				}
			} catch (Throwable e) {
				LogUtils.error(e.toString(), e);
			}
			break;
		case 2: // 绑定成功
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			controller.activity.startActivity(new Intent(controller.activity, InitialActivity.class));
			controller.activity.finish();
			break;
		case 3: // 加载详情
			progressDialog = new AlertDialog.Builder(controller.activity).setMessage(R.string.barcode_detail_progress).show();
			// Loading continues on a new ResultLoadThread; case 4 expects a ScanTarget in obj as
			// well.
			new ResultLoadThread(controller, (ScanTarget) message.obj).start();
			break;
		case 4: // 详情加载完成
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			controller.openDetailPage((ScanTarget) message.obj);
			controller.activity.finish();
			break;
		default:
			break;
		}

	}

}
