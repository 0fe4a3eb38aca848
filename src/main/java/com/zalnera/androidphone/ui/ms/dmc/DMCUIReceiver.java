package com.zalnera.androidphone.ui.ms.dmc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.zalnera.android.util.LogUtils;

import java.util.ArrayList;

/**
 * The app's side of the DLNA stack: it keeps the renderers (devices) and media servers (dmpDevices)
 * that the stack reports, and tells the screens with DMS_DEVICE_CONNECTED when the lists change.
 */
public class DMCUIReceiver extends BroadcastReceiver {
    public static final String DMS_DEVICE_CONNECTED = "com.zalnera.androidphone.ui.ms.dmc.DMCUIReceiver.DMS_DEVICE_CONNECTED";

    /** Sent by the DLNA stack when a device appears (extras udn, name, url, dms) or goes (extra removed). */
    public static final String ACTION_DEVICE_CHANGED = "com.zalnera.dlna.DEVICE_CHANGED";

    public static ArrayList<RenderDevice> devices = new ArrayList<RenderDevice>();

    public static ArrayList<DmcDevice> dmpDevices = new ArrayList<DmcDevice>();

    public static volatile boolean dmcStarted = false;

    private static DMCUIReceiver receiver;
    private static Context registeredWith;

    public static void startDmc(Context context) {
        // The devices the stack announces reach the lists only through the registered receiver.
        register(context);
        if (!dmcStarted) {
            new Thread(new DlnaStartTask(context.getApplicationContext()), "dlna-start").start();
        }
    }

    public static void stopDmc(Context context) {
        dmcStarted = false;
        devices.clear();
        dmpDevices.clear();
        context.sendBroadcast(new Intent(DMS_DEVICE_CONNECTED));
    }

    public static synchronized void register(Context context) {
        // One receiver per application: a new application (a new process) registers its own.
        if (receiver == null || registeredWith != context.getApplicationContext()) {
            receiver = new DMCUIReceiver();
            registeredWith = context.getApplicationContext();
            registeredWith.registerReceiver(receiver, new IntentFilter(ACTION_DEVICE_CHANGED));
        }
    }

    public static synchronized void unregister(Context context) {
        if (receiver != null && registeredWith == context.getApplicationContext()) {
            registeredWith.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    public static DmcDevice findDevice(String udn) {
        for (DmcDevice d : dmpDevices) {
            if (d.udn != null && d.udn.equals(udn)) {
                return d;
            }
        }
        for (RenderDevice d : devices) {
            if (d.udn != null && d.udn.equals(udn)) {
                return d;
            }
        }
        return null;
    }

    /** A device on the network by its id (a scanned code names a media server or a TV by it). */
    public static DmcDevice getDeviceById(String id) {
        return findDevice(id);
    }

    /** A media server by the name the server list shows, or by its id (a scanned code's). */
    public static DmcDevice getDmpDevice(String name) {
        for (DmcDevice d : dmpDevices) {
            if (d.friendlyName != null && d.friendlyName.equals(name) || d.udn != null && d.udn.equals(name)) {
                return d;
            }
        }
        return null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String udn = intent.getStringExtra("udn");
        LogUtils.error("DLNASdk_app device changed: " + udn);
        DmcDevice old = findDevice(udn);
        devices.remove(old);
        dmpDevices.remove(old);
        if (!intent.getBooleanExtra("removed", false)) {
            String name = intent.getStringExtra("name");
            String url = intent.getStringExtra("url");
            if (intent.getBooleanExtra("dms", false)) {
                dmpDevices.add(new DmcDevice(udn, name, url));
            } else {
                devices.add(new RenderDevice(udn, name, url));
            }
        }
        context.sendBroadcast(new Intent(DMS_DEVICE_CONNECTED));
    }
}
