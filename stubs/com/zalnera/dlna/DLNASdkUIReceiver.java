// Stand-in for the DLNA stack (a device SDK that can't be had): it keeps what the app asked of it.
// No renderer or media server answers on this machine: the stand-in devices are those put in with
// addMediaServer (a media server with its folders and files) and addRenderer (a TV), announced to the app as the real
// stack announces a device (the broadcast com.zalnera.dlna.DEVICE_CHANGED with udn, name, url, dms).
package com.zalnera.dlna;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class DLNASdkUIReceiver {
    private static boolean sdkReady;
    private static boolean dmcStarted;
    /** udn → (folder object id → items). */
    private static final Map<String, Map<String, ArrayList<DLNASdkDMSItemInfo>>> servers = new HashMap<>();
    /** udn + "/" + object id → the file's address. */
    private static final Map<String, String> urls = new HashMap<>();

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

    /** Puts a stand-in media server on the network and announces it. */
    public static synchronized void addMediaServer(Context context, String udn, String name, String url) {
        servers.put(udn, new HashMap<String, ArrayList<DLNASdkDMSItemInfo>>());
        announce(context, udn, name, url, true);
    }

    /** Puts a stand-in renderer (a TV) on the network and announces it. */
    public static synchronized void addRenderer(Context context, String udn, String name, String url) {
        announce(context, udn, name, url, false);
    }

    private static void announce(Context context, String udn, String name, String url, boolean dms) {
        context.sendBroadcast(new Intent("com.zalnera.dlna.DEVICE_CHANGED").putExtra("udn", udn).putExtra("name", name)
                .putExtra("url", url).putExtra("dms", dms));
    }

    /** Puts an item in a folder of a stand-in media server; a file has the address fileUrl. */
    public static synchronized void addItem(String udn, String folderId, DLNASdkDMSItemInfo item, String fileUrl) {
        Map<String, ArrayList<DLNASdkDMSItemInfo>> folders = servers.get(udn);
        if (!folders.containsKey(folderId)) {
            folders.put(folderId, new ArrayList<DLNASdkDMSItemInfo>());
        }
        folders.get(folderId).add(item);
        if (fileUrl != null) {
            urls.put(udn + "/" + item.objectId, fileUrl);
        }
    }

    /** The items of a media server's folder (empty when the server or folder is unknown). */
    public static synchronized ArrayList<DLNASdkDMSItemInfo> browse(String udn, String objectId) {
        Map<String, ArrayList<DLNASdkDMSItemInfo>> folders = servers.get(udn);
        ArrayList<DLNASdkDMSItemInfo> items = folders == null ? null : folders.get(objectId);
        return items == null ? new ArrayList<DLNASdkDMSItemInfo>() : new ArrayList<DLNASdkDMSItemInfo>(items);
    }

    /** The size a media server lists for its file at host and path, or -1 when none lists one. */
    public static synchronized long listedSize(String host, String path) {
        for (Map.Entry<String, Map<String, ArrayList<DLNASdkDMSItemInfo>>> server : servers.entrySet()) {
            for (ArrayList<DLNASdkDMSItemInfo> items : server.getValue().values()) {
                for (DLNASdkDMSItemInfo item : items) {
                    java.net.URI url = java.net.URI.create(String.valueOf(getItemUrl(server.getKey(), item.objectId)));
                    if (item.fileSize > 0 && host.equalsIgnoreCase(url.getHost()) && path.equals(url.getPath())) {
                        return item.fileSize;
                    }
                }
            }
        }
        return -1;
    }

    /** The address a media server serves a file at, or null. */
    public static synchronized String getItemUrl(String udn, String objectId) {
        return urls.get(udn + "/" + objectId);
    }
}
