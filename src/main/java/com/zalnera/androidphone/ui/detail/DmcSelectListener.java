/*
 * Handles the choice of a render device for casting from the detail activity.
 */
package com.zalnera.androidphone.ui.detail;

import com.zalnera.androidphone.ui.ms.dmc.DMCRenderListPopup;
import com.zalnera.androidphone.ui.ms.dmc.RenderDevice;

class DmcSelectListener implements DmcSelectListener2 {

    final ChannelDetailActivity activity;

    DmcSelectListener(ChannelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDmcDeviceSelected(RenderDevice dmrDevice) {
        // Without a channel or a device, casting is abandoned and the bottom bar is shown again.
        if (activity.channelDetail == null || dmrDevice == null) {
            if (activity.bottomBar != null) {
                activity.bottomBar.show();
            }
            return;
        }
        // Casts only when the render list popup is not shown for the channel's vid.
        if (!DMCRenderListPopup.isRenderListShown(activity, activity.channelDetail.getVid())) {
            activity.playerFragment.castToDevice(dmrDevice);
        }
    }

}
