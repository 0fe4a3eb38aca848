package com.zalnera.androidphone.ui.live.reward;

import com.zalnera.android.data.vip.VipInfo;
import com.zalnera.androidphone.utils.DataCallback;

/**
 * Hands the answer of the order query (null when there is none) to the pay screen.
 */
class OrderIdListener implements DataCallback {

    private final RewardPayDialogActivity activity;

    OrderIdListener(RewardPayDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataReceived(VipInfo data) {
        activity.handlePayResult(data);
    }
}
