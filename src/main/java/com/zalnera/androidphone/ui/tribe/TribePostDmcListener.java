/*
 * Handles the user's choice of a cast device. If the current play URL has a vid,
 * DMCRenderListPopup may show a popup instead, and playback is cast to the chosen device only when
 * no popup was shown.
 */
package com.zalnera.androidphone.ui.tribe;

import android.net.Uri;
import android.text.TextUtils;

import com.zalnera.android.network.ParseUtil;
import com.zalnera.androidphone.ui.detail.DmcSelectListener2;
import com.zalnera.androidphone.ui.ms.dmc.DMCRenderListPopup;
import com.zalnera.androidphone.ui.ms.dmc.RenderDevice;

class TribePostDmcListener implements DmcSelectListener2 {
    final TribePostDetailActivity activity;

    TribePostDmcListener(TribePostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDmcDeviceSelected(RenderDevice device) {
        // A null device means there is nothing to do.
        if (device != null) {
            boolean popup = false;
            if (!TextUtils.isEmpty(activity.playUrl)) {
                Uri uri = Uri.parse(activity.playUrl);
                // The vid is read from the play URL's query string, e.g. "...?vid=123" gives 123.
                long vid = ParseUtil
                        .parseLong(uri.getQueryParameter("vid"));
                popup = DMCRenderListPopup.showIfNeeded(
                        activity, vid);
            }

            // With an empty play URL, popup stays false and the cast goes ahead directly.
            if (!popup) {
                activity.playerFragment.castToDevice(device);
            }
        }
    }
}
