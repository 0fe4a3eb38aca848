/*
 * Handles the response to the request started by initPayment: a non-null UpdateInfo goes to an
 * UpdateManager with request code 10001, and failures and null results are ignored.
 */
package com.zalnera.vas.gamecenter;

import com.zalnera.vas.gamecenter.update.ResponseCallback;
import com.zalnera.vas.gamecenter.update.UpdateInfo;
import com.zalnera.vas.gamecenter.update.UpdateManager;

class PaymentCallback implements ResponseCallback {

	final CategoryWebActivity activity;

	PaymentCallback(CategoryWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object obj) {
		UpdateInfo info = (UpdateInfo) obj;
		if (info != null) {
			UpdateManager um = new UpdateManager(activity);
			um.handleUpdateResult(info, 10001);
		}
	}

	@Override
	public void onFailure(Object obj) {

	}

}
