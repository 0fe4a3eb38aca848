// Stand-in for the DLNA stack (a device SDK that can't be had): it keeps what the app asked of it.
// No renderer or media server answers on this machine, so it discovers no device.
package com.zalnera.dlna;

import android.content.Context;

public final class DLNASdkUIReceiver {
    private static boolean sdkReady;
    private static boolean dmcStarted;

    private DLNASdkUIReceiver() {
    }

    public static synchronized void initSdk(Context context) {
        sdkReady = true;
    }

    public static synchronized void startDMC(Context context) {
        if (!sdkReady) {
            throw new IllegalStateException("initSdk first");
        }
        dmcStarted = true;
    }

    public static synchronized boolean isDmcStarted() {
        return dmcStarted;
    }
}
