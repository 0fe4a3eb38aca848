// Stand-in for the GeTui push SDK's PushManager (the SDK and its push servers cannot be had).
// initialize() starts the "service": it hands the app a client id the way the SDK does, as a broadcast of the
// SDK's action with extras action=10002 and clientid; stopService() stops it. Messages reach the app as the
// SDK's broadcast with extras action=10001 and payload (bytes), which its receiver handles.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

public class PushManager {
    /** The broadcast action of the SDK's messages to the app (declared in the manifest for the app's receiver). */
    public static final String ACTION = "com.igexin.sdk.action.APPID_PLACEHOLDER";

    private static final PushManager instance = new PushManager();
    private boolean running;

    public static PushManager getInstance() {
        return instance;
    }

    public synchronized void initialize(Context context) {
        if (running) {
            return;
        }
        running = true;
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        Intent intent = new Intent(ACTION).setPackage(context.getPackageName());
        intent.putExtra("action", 10002);
        intent.putExtra("clientid", "gt-" + (id == null ? "device" : id));
        context.sendBroadcast(intent);
    }

    public synchronized void stopService(Context context) {
        running = false;
    }
}
