/*
 * Initializes the DLNA SDK, then starts the DMC, and only after both calls return sets
 * DMCUIReceiver.dmcStarted to true.
 */
package com.zalnera.androidphone.ui.ms.dmc;

import android.content.Context;

import com.zalnera.dlna.DLNASdkUIReceiver;

/**
 * 初始化DLNA SDK并启动DMC
 */
class DlnaStartTask implements Runnable {

    DlnaStartTask(Context context) {
        this.context = context;
    }

    private final Context context;

    @Override
    public void run() {
        DLNASdkUIReceiver.initSdk(context);
        DLNASdkUIReceiver.startDMC(context);
        DMCUIReceiver.dmcStarted = true;
    }

}
