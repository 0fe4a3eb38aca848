/*
 * Listener for the login prompt. Confirm logs the uuid and starts PPTVAuth.login with an
 * AuthListener, which shows the authorize confirmation after login; cancel calls
 * activity.resetHandler().
 */
package com.zalnera.androidphone.ui.barcode;

import android.os.Bundle;

import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.auth.PPTVAuth;
import com.zalnera.androidphone.layout.SimpleDialog.OnCustomDialogListener;

class LoginPromptListener implements OnCustomDialogListener {
    /**
     * AuthListener reaches the controller through this field.
     */
    final BarcodeScanController controller;

    LoginPromptListener(BarcodeScanController barcodeScanController) {
	controller = barcodeScanController;
    }

    @Override
    public void onConfirm() {
	LogUtils.error("remote login 跳登陆界面: " + controller.uuid);
	PPTVAuth.login(controller.activity, new AuthListener(this),
		new Bundle[0]);
    }

    @Override
    public void onCancel() {
	controller.activity.resetHandler();
    }
}
