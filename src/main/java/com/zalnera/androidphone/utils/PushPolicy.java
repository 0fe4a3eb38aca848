package com.zalnera.androidphone.utils;

import com.zalnera.android.data.common.DataCommon;

/**
 * Whether this build keeps push off whatever the user's settings say: a build that warns before using the network
 * (DataCommon.IS_ENABLE_NET_WARNING) never starts push (see PushReceiver.startPushService), so push is stopped on exit.
 */
public final class PushPolicy {
    private PushPolicy() {
    }

    public static boolean isPushDisabled() {
        return DataCommon.IS_ENABLE_NET_WARNING;
    }
}
