/*
 * DmcDevice with mutable UI state that starts unselected, unconnected and enabled, with type code
 * "11".
 */
package com.zalnera.androidphone.ui.ms.dmc;

public class RenderDevice extends DmcDevice {
    public RenderDevice() {
    }

    public RenderDevice(String udn, String friendlyName, String urlBase) {
        super(udn, friendlyName, urlBase);
    }

    public boolean selected = false;

    public boolean connected = false;

    public boolean enabled = true;

    public String typeCode = "11";
}
