package com.zalnera.androidphone.ui.unicom;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.zalnera.android.util.NetworkUtils;

/**
 * Started on each network change (UnicomDialogHelper.onNetworkChanged): on a mobile network it runs
 * the data-plan check, which shows the dialog that fits the SIM, number and order state; then it
 * stops.
 */
public class UnicomAutoService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (NetworkUtils.isMobileNetwork(UnicomAutoService.this)) {
					UnicomDialogHelper.checkUnicomStatus(getApplicationContext());
				}
				stopSelf(startId);
			}
		});
		return START_NOT_STICKY;
	}
}
