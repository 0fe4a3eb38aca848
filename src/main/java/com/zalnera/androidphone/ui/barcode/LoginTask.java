package com.zalnera.androidphone.ui.barcode;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.zalnera.android.data.DataService;
import com.zalnera.android.util.LogUtils;
import com.zalnera.vas.gamecenter.R;

/**
 * Logs the TV (the scanned uuid) in with the phone's account; on an answer shows the success dialog,
 * else a toast and the scan goes on.
 */
class LoginTask extends AsyncTask<String, Void, String> {
	private final BarcodeScanController controller;

	LoginTask(BarcodeScanController controller) {
		this.controller = controller;
	}

	@Override
	protected String doInBackground(String... params) {
		return DataService.get(controller.activity).remoteLogin(controller.uuid);
	}

	@Override
	protected void onPostExecute(String result) {
		LogUtils.error("remote login result: " + result);
		if (controller.activity.isFinishing()) {
			return;
		}
		if (TextUtils.isEmpty(result)) {
			Toast.makeText(controller.activity, R.string.dlna_remote_bind_error, Toast.LENGTH_SHORT).show();
			controller.activity.resetHandler();
		} else {
			controller.showScanSuccessDialog();
		}
	}
}
