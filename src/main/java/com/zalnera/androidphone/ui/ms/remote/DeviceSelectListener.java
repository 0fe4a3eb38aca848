/*
 * Callback that receives the DmcDevice picked in RemoteDownloadListPopup.
 */
package com.zalnera.androidphone.ui.ms.remote;

import com.zalnera.androidphone.ui.ms.dmc.DmcDevice;

public interface DeviceSelectListener {
    void onDeviceSelected(DmcDevice device);
}
