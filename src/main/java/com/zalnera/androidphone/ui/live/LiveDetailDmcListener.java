/*
 * Handles a cast-device choice on the live detail screen: a chosen device gets the current stream
 * unless casting is restricted for the video id, and no device brings back the bottom bar.
 */
package com.zalnera.androidphone.ui.live;

import com.zalnera.androidphone.ui.detail.DmcSelectListener2;
import com.zalnera.androidphone.ui.ms.dmc.DMCRenderListPopup;
import com.zalnera.androidphone.ui.ms.dmc.RenderDevice;

class LiveDetailDmcListener implements DmcSelectListener2 {

	final LiveDetailActivity activity;
	LiveDetailDmcListener(LiveDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDmcDeviceSelected(RenderDevice renderDevice) {
        if (renderDevice != null) {
            if(!DMCRenderListPopup.isCastRestricted(activity, activity.video.getVid())){
            	activity.player.castToDevice(renderDevice);
            }
        }else{
            // A null device means nothing was picked, so only the bottom bar is shown again, if
            // there is one.
            if(activity.bottomBar != null){
                activity.bottomBar.show();
            }
        }
	}


}
