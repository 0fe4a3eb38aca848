package com.zalnera.androidphone.ui.ms.dmc;

import java.io.Serializable;

/**
 * A DLNA device: a renderer (DMR) or a media server (DMS), known by its udn.
 */
public class DmcDevice implements Serializable {
    private static final long serialVersionUID = 1L;

    public String id;

    public String deviceId;

    public String udn;

    public String name;

    public String friendlyName;

    public String urlBase;

    public DmcDevice() {
    }

    public DmcDevice(String udn, String friendlyName, String urlBase) {
        this.udn = udn;
        this.id = udn;
        this.deviceId = udn;
        this.friendlyName = friendlyName;
        this.name = friendlyName;
        this.urlBase = urlBase;
    }
}
