/*
 * Listener for the authorize confirmation dialog. Confirm starts fetchRemoteData; cancel, when the
 * network is up, queues DeviceStatusTask to report status 3 and then resets the activity's
 * handler.
 */
package com.zalnera.androidphone.ui.barcode;

import com.zalnera.android.util.NetworkUtils;
import com.zalnera.android.util.ThreadPool;
import com.zalnera.androidphone.layout.SimpleDialog.OnCustomDialogListener;

	class AuthorizeDialogListener implements OnCustomDialogListener {
		
		AuthorizeDialogListener(BarcodeScanController main) {
			controller = main;
		}

		@Override
		public void onConfirm() {
			controller.fetchRemoteData();
		}
		
		@Override
		public void onCancel() {
			// Without network, cancel does neither of these.
			boolean isNetAvailable = NetworkUtils.isNetworkAvailable(controller.activity);
			if (isNetAvailable) {				
				ThreadPool.add(new DeviceStatusTask(this));
				controller.activity.resetHandler();
			}
		}
		
		final  BarcodeScanController controller;
	}
