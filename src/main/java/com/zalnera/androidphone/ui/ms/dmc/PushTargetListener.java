/*
 * Callback that receives the RenderDevice a user picked as the push target.
 */
package com.zalnera.androidphone.ui.ms.dmc;

public interface PushTargetListener {
    /**
     * 用户选择了这个设备
     */
    void onDeviceSelected(RenderDevice device);
}
