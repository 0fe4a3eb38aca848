/*
 * Single-method callback that is handed the selected RenderDevice.
 */
package com.zalnera.androidphone.ui.detail;

import com.zalnera.androidphone.ui.ms.dmc.RenderDevice;

public interface DmcSelectListener2 {
    void onDmcDeviceSelected(RenderDevice renderDevice);
}
