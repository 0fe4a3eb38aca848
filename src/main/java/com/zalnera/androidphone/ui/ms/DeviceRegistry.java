package com.zalnera.androidphone.ui.ms;

import com.zalnera.androidphone.ui.ms.dmc.RenderDevice;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.zalnera.androidphone.ui.ms.dmc.DMCUIReceiver;

/**
 * The renderers that can be cast to, and the running cast session of a device, by device id.
 */
public final class DeviceRegistry {
    public static final List<RenderDevice> devices = DMCUIReceiver.devices;

    public static final Map<String, CastSession> sessions = new HashMap<String, CastSession>();

    private DeviceRegistry() {
    }
}
