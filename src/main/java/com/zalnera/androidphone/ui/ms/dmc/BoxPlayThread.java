/*
 * Fetches play data for one video id on its own thread and reports the outcome to its
 * DmcRenderController through that controller's handler. The result is stored in the controller's
 * playInfo before it is checked. Only a usable result gets a play URL built, and either outcome is
 * posted as a message delayed by 100 ms.
 */
package com.zalnera.androidphone.ui.ms.dmc;

import android.text.TextUtils;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.data.model.BoxPlayResult;
import com.zalnera.androidphone.utils.AppHelper;

import java.util.UUID;

class BoxPlayThread extends Thread {

    BoxPlayThread(DmcRenderController dmcRenderController, long videoId) {
        owner = dmcRenderController;
        this.playId = videoId;
    }

    final DmcRenderController owner;
    private final long playId;

    @Override
    public void run() {
        // playId + "" turns the long id into its decimal string, so 8812 becomes "8812". Each call
        // sends a fresh random UUID string with the request.
        BoxPlayResult boxPlayResult = DataService.get(owner.context).getBoxPlay2(playId + "",
                BoxPlayResult.create("phone.android", false,
                        DmcRenderController.getPlayerKey(owner.context), false),
                UUID.randomUUID().toString(), DataCommon.platform.toString(), false, false,
                AppHelper.getPPBoxVersion(owner.context));
        // Stored before any check, so playInfo.boxPlay holds the result even when it is null or
        // carries an error.
        owner.playInfo.boxPlay = boxPlayResult;

        if (boxPlayResult != null && TextUtils.isEmpty(boxPlayResult.error)
                && boxPlayResult.channel != null) {
            // Only channel types "3" and "4" pass, and each must carry its own data object. Every
            // other type goes to the error message.
            if ("3".equals(boxPlayResult.channel.type)) {
                if (boxPlayResult.channel.typeThreeData == null) {
                    owner.handler.sendEmptyMessageDelayed(dmcDataError, 100);
                    return;
                }
            } else if ("4".equals(boxPlayResult.channel.type)) {
                if (boxPlayResult.channel.typeFourData == null) {
                    owner.handler.sendEmptyMessageDelayed(dmcDataError, 100);
                    return;
                }
            } else {
                owner.handler.sendEmptyMessageDelayed(dmcDataError, 100);
                return;
            }
            // The URL is set before the normal message is posted, so the handler already finds it
            // in playInfo.
            owner.playInfo.playUrl = owner.buildPlayUrl(owner.playInfo);
            owner.handler.sendEmptyMessageDelayed(dmcDataNormal, 100);
        } else {
            owner.handler.sendEmptyMessageDelayed(dmcDataError, 100);
        }
    }

    private static final int dmcDataError = 104;
    private static final int dmcDataNormal = 105;

}
